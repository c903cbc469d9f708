package com.velvovex.mx.videoplayer;

/**
 * What IntentDataHelper.apply does with a launch; the settings name no option yet, so every launch
 * is recorded alike.
 */
public class LaunchConfig {

    private LaunchConfig() {
    }

    public static LaunchConfig create(AppSettings settings) {
        return new LaunchConfig();
    }
}
