package com.velvovex.mx.videoplayer;

import java.util.Comparator;

final class DateComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        return compareByDate((VideoDetailItem) first, (VideoDetailItem) second);
    }

    /* Descending order */
    public int compareByDate(VideoDetailItem first, VideoDetailItem second) {
        // Compares dateModified, newer first. Ties return 0, so a stable sort keeps their input
        // order.
        if (first.dateModified > second.dateModified) {
            return -1;
        } else if (first.dateModified < second.dateModified) {
            return 1;
        } else {
            return 0;
        }
    }
}
