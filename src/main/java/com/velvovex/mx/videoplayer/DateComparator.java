package com.velvovex.mx.videoplayer;

import java.util.Comparator;

final class DateComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj1) {
        return compareByDate((VideoDetailItem) obj, (VideoDetailItem) obj1);
    }

    /* Descending order */
    public int compareByDate(VideoDetailItem obj, VideoDetailItem obj1) {
        // Compares duration, larger first. Ties return 0, so a stable sort keeps their input
        // order.
        if (obj.duration > obj1.duration) {
            return -1;
        } else if (obj.duration < obj1.duration) {
            return 1;
        } else {
            return 0;
        }
    }
}
