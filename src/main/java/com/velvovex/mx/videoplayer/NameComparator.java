package com.velvovex.mx.videoplayer;

import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.Comparator;
import java.util.Locale;

final class NameComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj1) {
        return compareByName((VideoDetailItem) obj, (VideoDetailItem) obj1);
    }

    /* Items with sort letter "#" first, the rest by sort key using a Chinese collator */
    public int compareByName(VideoDetailItem obj, VideoDetailItem obj1) {
        // A collator is fetched on every comparison. getSortLetter must be non-null for both
        // items, since equals is called on each.
        RuleBasedCollator rbc = ((RuleBasedCollator) Collator
                .getInstance(Locale.CHINA));
        if (obj.getSortLetter().equals("#") && !obj1.getSortLetter().equals("#")) {
            return -1;
        } else if (!obj.getSortLetter().equals("#") && obj1.getSortLetter().equals("#")) {
            return 1;
        } else {
            // Equal sort keys compare as 0.
            return rbc.compare(obj.getSortKey(), obj1.getSortKey());
        }
    }
}
