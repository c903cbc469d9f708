/*
 * Orders video items by name. Items whose sort letter is "#" come before all others; two "#"
 * items, or two items that are not "#", are compared by sort key with the Chinese-locale collator.
 */
package com.velvovex.mx.videoplayer;

import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.Comparator;
import java.util.Locale;

final class NameComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        return compareByName((VideoDetailItem) first, (VideoDetailItem) second);
    }

    /* Items with sort letter "#" first, the rest by sort key using a Chinese collator */
    public int compareByName(VideoDetailItem first, VideoDetailItem second) {
        RuleBasedCollator collator = ((RuleBasedCollator) Collator
                .getInstance(Locale.CHINA));
        // getSortLetter must not return null for either item, because equals is called on its
        // result.
        if (first.getSortLetter().equals("#") && !second.getSortLetter().equals("#")) {
            return -1;
        } else if (!first.getSortLetter().equals("#") && second.getSortLetter().equals("#")) {
            return 1;
        } else {
            return collator.compare(first.getSortKey(), second.getSortKey());
        }
    }
}
