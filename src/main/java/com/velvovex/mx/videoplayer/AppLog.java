package com.velvovex.mx.videoplayer;

import android.util.Log;

/**
 * Debug log of the player screens, written to android.util.Log.
 */
public final class AppLog {

    private AppLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
