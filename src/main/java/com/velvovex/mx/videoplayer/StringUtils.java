package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.database.Cursor;

import java.util.Locale;

/**
 * Small text helpers, plus the status bar height and a quiet cursor close.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Locale.ENGLISH keeps the digits ASCII whatever the device locale is. */
    public static String format(String format, Object... args) {
        return String.format(Locale.ENGLISH, format, args);
    }

    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                Logger.warn("StringUtils", "close cursor: " + e);
            }
        }
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    /** The system's status_bar_height in pixels, or 0 when the system has none. */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /** The ids of R come from aapt as constants, so there is nothing to bind. */
    public static void bindIds(Class<?> ids) {
    }
}
