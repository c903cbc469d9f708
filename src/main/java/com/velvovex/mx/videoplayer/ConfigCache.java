package com.velvovex.mx.videoplayer;

/**
 * The refresh schedule of one cached config: a refresh is due once its interval has passed since
 * the last refresh, whose time is stored under the config's key.
 */
public class ConfigCache {
    private final AppPreferences preferences;
    private final String key;
    private final long interval;

    ConfigCache(AppPreferences preferences, String key, long interval) {
        this.preferences = preferences;
        this.key = key;
        this.interval = interval;
    }

    /** True when a refresh is due; the refresh is then counted as made now. */
    public boolean shouldRefresh() {
        long now = System.currentTimeMillis();
        long last = preferences.getLong(key, 0L);
        if (now - last < interval && last <= now) {
            return false;
        }
        preferences.putLong(key, now);
        return true;
    }
}
