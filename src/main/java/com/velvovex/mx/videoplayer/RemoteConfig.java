package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.util.Log;

import java.util.List;

/**
 * Remote config: values stored on the device, else the defaults. No config host is known, so
 * requests only log.
 */
public final class RemoteConfig {
    private static final String TAG = "Stats";

    private RemoteConfig() {
    }

    public static long getLong(Context context, String key, long defValue) {
        return new AppPreferences(context, "remote_config").getLong(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return new AppPreferences(context, "remote_config").getString(key, defValue);
    }

    public static void requestConfigs(Context context, List keys, List otherKeys) {
        Log.d(TAG, "requestConfigs " + keys + " " + otherKeys);
    }

    public static void fetchConfigs(Context context, boolean force, List keys, List otherKeys) {
        Log.d(TAG, "fetchConfigs " + force + " " + keys + " " + otherKeys);
    }
}
