/*
 * One shared instance; setLastPlayTime stores the given time under last_play_time, opening a new
 * AppPreferences on each call.
 */
package com.velvovex.mx.videoplayer;

/**
 * Player timestamps in the app's default preferences.
 */
public final class Preferences {
    private static final Preferences INSTANCE = new Preferences();

    public static Preferences getInstance() {
        return INSTANCE;
    }

    public void setLastPlayTime(long time) {
        new AppPreferences(AppContext.getContext()).putLong("last_play_time", time);
    }
}
