package com.velvovex.mx.videoplayer;

import java.util.Comparator;

final class SizeComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj1) {
        return compareBySize(((VideoDetailItem) obj),
                ((VideoDetailItem) obj1));
    }

    /* Descending order */
    public int compareBySize(VideoDetailItem obj, VideoDetailItem obj1) {
        // Compares size, larger first. Ties return 0, so a stable sort keeps their input
        // order.
        if (obj.size > obj1.size) {
            return -1;
        } else if (obj.size < obj1.size) {
            return 1;
        } else {
            return 0;
        }
    }
}
