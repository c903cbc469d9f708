/*
 * Each getter reads the SharedPreferences file chosen by the constructor and returns the caller's
 * default when the key is missing. Each put opens an editor and applies it, which updates memory
 * at once and writes to disk in the background, so a get right after a put already sees the new
 * value.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Typed access to one SharedPreferences file: the one the caller names, or the app's default one.
 */
public class AppPreferences {
    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        // The same default file that AppPreferencesImpl opens.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public AppPreferences(Context context, String file) {
        this.preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return this.preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        this.preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return this.preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        this.preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return this.preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        this.preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return this.preferences.getString(key, defValue);
    }

    /** Null when the key is unset. */
    public String getString(String key) {
        return getString(key, null);
    }

    public void putString(String key, String value) {
        // A null value removes the key, so a later getString(key) gives null again.
        this.preferences.edit().putString(key, value).apply();
    }
}
