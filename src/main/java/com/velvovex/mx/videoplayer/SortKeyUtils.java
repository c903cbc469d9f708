package com.velvovex.mx.videoplayer;

import java.util.Locale;

/**
 * Sort keys for names: the name trimmed and lower-cased, so that "  Apple.mp4" sorts as "apple.mp4".
 */
public class SortKeyUtils {

    /**
     * A null name gives "", whose sort letter is "#".
     */
    public static String getSortKey(String name) {
        return name == null ? "" : name.trim().toLowerCase(Locale.ROOT);
    }
}
