package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.util.Pair;

public class RemoteConfigUpdater {
    public static void requestIfOnline(Context context) {
        final Pair<Boolean, Boolean> networkState = AppSettings.getNetworkState(context);
        // Requests configs when either network flag is set; offline does nothing.
        if (networkState.first || networkState.second) {
            RemoteConfig.requestConfigs(context, RemoteConfigKeys.getKeys(), null);
        }
    }

    public static void fetchIfDue(Context context, boolean isActive, boolean wifiDue) {
        final ConfigCache config = ConfigManager.getNetworkConfig(context, isActive, wifiDue);
        // Fetches only when the cached config says a refresh is due.
        if (config.shouldRefresh()) {
            RemoteConfig.fetchConfigs(context, false, RemoteConfigKeys.getKeys(), null);
        }
    }
}
