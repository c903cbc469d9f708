/*
 * Routes the app's log calls straight to android.util.Log at the level each method name picks, and
 * keeps no state, so callers choose a method only for its level.
 */
package com.velvovex.mx.videoplayer;

import android.util.Log;

/**
 * The app's log, written to android.util.Log; d, debug and log are one level, as are e and error.
 */
public final class Logger {

    private Logger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * verbose is the only method that logs at Log.v level.
     */
    public static void verbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    /**
     * The message is the throwable's toString, or "null" when error is null, and the stack trace
     * follows it in the log.
     */
    public static void error(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error), error);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
