package com.velvovex.mx.videoplayer;

import java.util.Comparator;

final class DateComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj1) {
        return compareByDate((VideoDetailItem) obj, (VideoDetailItem) obj1);
    }

    /* Descending order */
    public int compareByDate(VideoDetailItem obj, VideoDetailItem obj1) {
        // Compares dateModified, newer first. Ties return 0, so a stable sort keeps their input
        // order.
        if (obj.dateModified > obj1.dateModified) {
            return -1;
        } else if (obj.dateModified < obj1.dateModified) {
            return 1;
        } else {
            return 0;
        }
    }
}
