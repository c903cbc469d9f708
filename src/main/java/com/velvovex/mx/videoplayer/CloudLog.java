package com.velvovex.mx.videoplayer;

import android.util.Log;

/**
 * Log and assertions of the cloud item and file store code.
 */
public final class CloudLog {
    private static final String TAG = "CloudLog";

    private CloudLog() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    /** An assertion: null throws NullPointerException. */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
