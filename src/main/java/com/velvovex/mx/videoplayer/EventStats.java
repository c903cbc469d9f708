package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.util.Log;

/**
 * Events of the about screen; logged, sent nowhere.
 */
public final class EventStats {

    private EventStats() {
    }

    public static void onEvent(Context context, String event) {
        Log.d("Stats", event);
    }
}
