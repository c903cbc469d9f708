package com.velvovex.mx.videoplayer;

import android.content.SharedPreferences;

/** The stored values of a cloud item, read from its preferences. */
public class ItemDataSource {
    private final SharedPreferences prefs;

    public ItemDataSource(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }
}
