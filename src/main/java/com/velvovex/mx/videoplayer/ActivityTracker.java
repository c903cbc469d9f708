package com.velvovex.mx.videoplayer;

/**
 * The time a screen of the app was last opened, in the app's default preferences.
 */
public final class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void setLastActiveTime(long time) {
        new AppPreferences(AppContext.getContext()).putLong("last_active_time", time);
    }
}
