/*
 * Every method here ends in logEvent, which writes "event: value" to the debug log under the tag
 * "Stats". The layout and text helpers fix the event name, so logLayoutAlign(context, 2) logs
 * "UF_SubsetLayoutAlign: 2".
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.util.Log;

/**
 * Usage events of the settings screens; logged, sent nowhere.
 */
public final class StatsReporter {
    private static final String TAG = "Stats";

    private StatsReporter() {
    }

    public static void logEvent(Context context, String event, String value) {
        Log.d(TAG, event + ": " + value);
    }

    /** The same event as logEvent. */
    public static void report(Context context, String event, String value) {
        logEvent(context, event, value);
    }

    public static void logLayoutResult(Context context, String result) {
        logEvent(context, "UF_SubsetLayoutResult", result);
    }

    public static void logLayoutAlign(Context context, int align) {
        logEvent(context, "UF_SubsetLayoutAlign", String.valueOf(align));
    }

    public static void logTextResult(Context context, String result) {
        logEvent(context, "UF_SubsetTextResult", result);
    }

    /**
     * Only decimal text, so 18 becomes "18".
     */
    public static String sizeLabel(int size) {
        return String.valueOf(size);
    }

    public static String colorLabel(int color) {
        return String.valueOf(color);
    }
}
