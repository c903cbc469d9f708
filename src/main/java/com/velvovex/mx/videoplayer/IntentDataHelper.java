package com.velvovex.mx.videoplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launch data that an intent carries: the portal (source) the app was opened from.
 */
public class IntentDataHelper {
    private static final String KEY_SOURCE = "portal_from";

    private final String source;

    private IntentDataHelper(String source) {
        this.source = source;
    }

    public static void addSource(Intent intent, String source) {
        intent.putExtra(KEY_SOURCE, source);
    }

    /** The intent's source, or "unknown_portal" when it names none. */
    public static IntentDataHelper parse(Intent intent) {
        String source = intent == null ? null : intent.getStringExtra(KEY_SOURCE);
        return new IntentDataHelper(source == null ? "unknown_portal" : source);
    }

    /** Records the launch: one more portal launch, and its source in the stats. */
    public static void apply(Activity activity, IntentDataHelper data, LaunchConfig config) {
        StoredSettings.incrementPortalTimes(activity);
        ListStats.onEvent(activity, "UF_PortalInfo", data.source);
    }

    public static void putData(Bundle arguments, String data) {
        arguments.putString(KEY_SOURCE, data);
    }

    @Override
    public String toString() {
        return source;
    }
}
