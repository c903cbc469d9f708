package com.velvovex.mx.videoplayer;

import android.content.Context;

/**
 * Makes the refresh schedule of a cached config, kept in the "config_cache" preferences.
 */
public final class ConfigCacheFactory {
    private ConfigCacheFactory() {
    }

    /** duration is the half interval that ConfigManager passes; the schedule runs on interval. */
    public static ConfigCache obtain(Context context, String key, long interval, long duration) {
        return new ConfigCache(new AppPreferences(context, "config_cache"), key, interval);
    }
}
