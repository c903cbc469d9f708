/*
 * Logs each activity's resume and pause under the tag Stats, naming the activity by its class's
 * simple name.
 */
package com.velvovex.mx.videoplayer;

import android.app.Activity;
import android.util.Log;

/**
 * Screens shown and left; logged, sent nowhere.
 */
public final class PageStats {

    private PageStats() {
    }

    public static void onResume(Activity activity) {
        Log.d("Stats", "page in: " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.d("Stats", "page out: " + activity.getClass().getSimpleName());
    }
}
