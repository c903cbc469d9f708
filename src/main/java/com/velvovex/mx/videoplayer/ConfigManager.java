/*
 * Returns ConfigCache objects from ConfigCacheFactory. The interval is read from RemoteConfig with
 * a built-in default, and half of it is passed as the second value. The common and network getters
 * share the "COMMON_CONFIGS" key.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;

public final class ConfigManager {

    public static ConfigCache getCommonConfig(Context context) {
        final long interval = RemoteConfig.getLong(context, "cfg_pd", 14400000L);
        return ConfigCacheFactory.obtain(context, "COMMON_CONFIGS", interval, interval / 2);
    }

    public static ConfigCache getNetworkConfig(Context context, boolean isActive, boolean wifiDue) {
        final String appSettingsKey = wifiDue ? "cfg_pd_wifi" : "cfg_pd_mobile";
        final long wifiInterval = 64800000L;
        final long mobileInterval = 129600000L;
        // wifiDue picks both the remote key and its default. For example, false reads
        // "cfg_pd_mobile" with default 129600000, which gives 64800000 as the second argument.
        final long interval = RemoteConfig.getLong(context, appSettingsKey, wifiDue ? wifiInterval : mobileInterval);
        return ConfigCacheFactory.obtain(context, "COMMON_CONFIGS", interval, interval / 2);
    }

    public static ConfigCache getConfigByKey(Context context, String key, long defaultInterval, long duration) {
        return ConfigCacheFactory.obtain(context, key, defaultInterval, duration);
    }
}
