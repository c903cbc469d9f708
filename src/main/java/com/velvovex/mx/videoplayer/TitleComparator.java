/*
 * Orders video items by lower-cased file name. Names containing a default folder string come
 * first, and a string earlier in that list ranks higher.
 */
package com.velvovex.mx.videoplayer;

import java.util.Comparator;

final class TitleComparator implements Comparator
{
    @Override
    public int compare(Object o1, Object o2)
    {
        return compareTitles((VideoDetailItem) o1, (VideoDetailItem) o2);
    }

    public int compareTitles(VideoDetailItem item1, VideoDetailItem item2) {
        String name1 = item1.fileName.toLowerCase();
        String name2 = item2.fileName.toLowerCase();

        for (String folder : VideoSortUtils.defaultFolders) {

            if (!name1.contains(folder) && !name2.contains(folder)) continue;

            if (name1.contains(folder) && !name2.contains(folder)) return -1;
            if (!name1.contains(folder) && name2.contains(folder)) return 1;

            // When both names contain the first matching folder string, the shorter name sorts
            // first; lengths 10 and 14 give -4. Names that match no folder string fall back to
            // alphabetical order.
            return name1.length() - name2.length();
        }

        return name1.compareTo(name2);
    }
}
