package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.util.Log;

/**
 * The splash entry that is ready to show (stored on the device; no server names one), and the
 * splash stats: shown, tapped, skipped; logged, sent nowhere.
 */
public class AdTracker {
    static final String FILE = "flash";
    static final String KEY_SOURCE = "ready_source";
    private static final String TAG = "Stats";

    public static final AdTracker instance = new AdTracker();
    public static final AdTracker reporter = instance;

    private String from = "";

    /** The ready entry, or null when none is stored. */
    public static VideoSource load(Context context) {
        Object source = AppContext.deserialize(new AppPreferences(context, FILE).getString(KEY_SOURCE));
        return source instanceof VideoSource ? (VideoSource) source : null;
    }

    /** Names the caller of the next report. */
    public AdTracker start(String from) {
        this.from = from;
        return this;
    }

    public AdTracker from(String from) {
        return start(from);
    }

    public void record(VideoSource source) {
        Log.d(TAG, "flash shown " + source.getId() + " (" + from + ")");
    }

    public void onClick(VideoSource source) {
        Log.d(TAG, "flash clicked " + source.getId() + " (" + from + ")");
    }

    public void onSkip(VideoSource source, long shownMs) {
        Log.d(TAG, "flash skipped " + source.getId() + " after " + shownMs + " ms (" + from + ")");
    }
}
