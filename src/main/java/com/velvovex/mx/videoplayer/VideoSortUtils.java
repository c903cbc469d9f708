/*
 * Returns item comparators chosen by sort type: 3 gives size descending, 4 gives date descending
 * and 5 gives name order. Any other type returns null, which callers must handle.
 */
package com.velvovex.mx.videoplayer;

import java.util.Comparator;

/**
 * video sort Utils.
 */
public class VideoSortUtils {

	/**
	 * Returns a TitleComparator, which getComparator never picks for any sort type.
	 */
	public static Comparator<VideoDetailItem> defaultComparator() {
		return new TitleComparator();
	}

	public static String[] defaultFolders = new String[] { "video", "camera" };

	public static Comparator getComparator(int sortType) {
		Comparator comparator = null;
		switch (sortType) {
			case 3:
				comparator = bySizeComparator();
				break;
			case 4:
				comparator = byDateComparator();
				break;
			case 5:
				comparator = byNameComparator();
				break;
		}
		return comparator;
	}

	public static Comparator<VideoDetailItem> byNameComparator() {
		return new NameComparator();
	}

	public static Comparator<VideoDetailItem> byDateComparator() {
		return new DateComparator();
	}

	public static Comparator<VideoDetailItem> bySizeComparator() {
		return new SizeComparator();
	}
}
