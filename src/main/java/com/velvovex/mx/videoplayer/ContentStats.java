/*
 * Each method writes one debug log line under the tag Stats. The track and on-loaded helpers build
 * an event name and value and pass them through logEvent, while the clear and back helpers log
 * only the event name. No method uses its context argument.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;

/**
 * Events of the item menu, the tabs and the history and favourite screens; logged, sent nowhere.
 */
public final class ContentStats {
    private static final String TAG = "Stats";

    private ContentStats() {
    }

    public static void logEvent(Context context, String event, String value) {
        Log.d(TAG, event + ": " + value);
    }

    /**
     * The map prints through its toString in insertion order, e.g. "Ev: {a=1, b=2}".
     */
    public static void logEvent(Context context, String event, LinkedHashMap<String, String> values) {
        Log.d(TAG, event + ": " + values);
    }

    /**
     * Page and count are joined by a comma, so page 2 with count 5 logs "UF_MainPageSelected: 2,
     * 5".
     */
    public static void trackPageSelected(Context context, int page, int count) {
        logEvent(context, "UF_MainPageSelected", page + ", " + count);
    }

    public static void trackFolderCount(Context context, int count) {
        logEvent(context, "UF_MainFolderCount", String.valueOf(count));
    }

    /**
     * An empty list logs "empty"; any other result logs "items".
     */
    public static void onHistoryLoaded(Context context, boolean empty) {
        logEvent(context, "UF_HistoryLoaded", empty ? "empty" : "items");
    }

    public static void onFavoriteLoaded(Context context, boolean empty) {
        logEvent(context, "UF_FavoriteLoaded", empty ? "empty" : "items");
    }

    public static void onHistoryClear(Context context) {
        Log.d(TAG, "UF_HistoryClear");
    }

    public static void onHistoryBack(Context context) {
        Log.d(TAG, "UF_HistoryBack");
    }

    public static void onFavoriteBack(Context context) {
        Log.d(TAG, "UF_FavoriteBack");
    }
}
