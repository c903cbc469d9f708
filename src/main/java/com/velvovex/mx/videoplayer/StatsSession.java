/*
 * Logs the app's stats session and its events under the tag "Stats". A started flag, held under
 * the class lock, makes start and clear take effect once each: a second start logs nothing until
 * clear runs. Screen resume and pause go on to PageStats.
 */
package com.velvovex.mx.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * The app's stats session: begun when the launcher starts, ended when it finishes; events and
 * screens are logged, sent nowhere.
 */
public final class StatsSession {
    private static final String TAG = "Stats";
    /**
     * Shared by start and clear, and read and written only inside their synchronized bodies.
     */
    private static boolean started;

    private StatsSession() {
    }

    public static void init(Context context) {
        // Writes only the package name and leaves the started flag alone, so it can run before or
        // after start.
        Log.d(TAG, "session init: " + context.getPackageName());
    }

    public static synchronized void start(Context context) {
        if (!started) {
            started = true;
            Log.d(TAG, "session start");
        }
    }

    /** Ends the session. */
    public static synchronized void clear() {
        if (started) {
            started = false;
            Log.d(TAG, "session end");
        }
    }

    public static void onEvent(Context context, String event, String value) {
        Log.d(TAG, event + ": " + value);
    }

    public static void logEvent(Context context, String event, String value) {
        onEvent(context, event, value);
    }

    public static void onResume(Activity activity) {
        PageStats.onResume(activity);
    }

    public static void onPause(Activity activity) {
        PageStats.onPause(activity);
    }
}
