package com.velvovex.mx.videoplayer;

import java.util.Comparator;

final class SizeComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        return compareBySize(((VideoDetailItem) first),
                ((VideoDetailItem) second));
    }

    /* Descending order */
    public int compareBySize(VideoDetailItem first, VideoDetailItem second) {
        // Compares size, larger first. Ties return 0, so a stable sort keeps their input
        // order.
        if (first.size > second.size) {
            return -1;
        } else if (first.size < second.size) {
            return 1;
        } else {
            return 0;
        }
    }
}
