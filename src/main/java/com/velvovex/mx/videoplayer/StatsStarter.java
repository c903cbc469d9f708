package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.util.Pair;

public class StatsStarter {
    public static void reportIfOnline(Context context) {
        final Pair<Boolean, Boolean> networkState = AppSettings.getNetworkState(context);
        // Requests configs when either network flag is set; offline does nothing.
        if (networkState.first || networkState.second) {
            StatsReporter2.requestConfigs(context, StatsKeys.getStatsKeys(), null);
        }
    }

    public static void reportIfDue(Context context, boolean isActive, boolean wifiDue) {
        final ConfigCache management = ConfigManager.getNetworkConfig(context, isActive, wifiDue);
        // Fetches only when the cached config says a refresh is due.
        if (management.shouldRefresh()) {
            StatsReporter2.fetchConfigs(context, false, StatsKeys.getStatsKeys(), null);
        }
    }
}
