/*
 * Writes list click and count events to the debug log under the tag Stats, and keeps no state;
 * every method ends in a single Log.d call.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.util.Log;

/**
 * Click and count events of the lists; logged, sent nowhere.
 */
public final class ListStats {
    private static final String TAG = "Stats";

    private ListStats() {
    }

    public static void onEvent(Context context, String event) {
        Log.d(TAG, event);
    }

    public static void onEvent(Context context, String event, String value) {
        Log.d(TAG, event + ": " + value);
    }

    /**
     * logEvent and trackEvent both forward to the three-argument onEvent, so all three write the
     * same "event: value" line.
     */
    public static void logEvent(Context context, String event, String value) {
        onEvent(context, event, value);
    }

    public static void trackEvent(Context context, String event, String value) {
        onEvent(context, event, value);
    }
}
