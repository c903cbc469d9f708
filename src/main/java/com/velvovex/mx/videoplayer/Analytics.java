/*
 * Writes each event to the debug log under the tag Stats, as one line "event: source, value".
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.util.Log;

/**
 * Rating events; logged, sent nowhere.
 */
public final class Analytics {

    private Analytics() {
    }

    public static void trackEvent(Context context, String event, String source, String value) {
        Log.d("Stats", event + ": " + source + ", " + value);
    }
}
