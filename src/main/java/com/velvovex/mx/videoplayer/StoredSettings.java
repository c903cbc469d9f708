/*
 * Reads and writes single app preferences through a new AppPreferences instance on each call, each
 * under a fixed key. Methods that take a Context use it; the rest use the global AppContext.
 * Defaults differ by key: most are false or 0, but has_install_shortcut and favorite_red_point
 * default to true, and last_play_video_id defaults to "0". The increment methods read the stored
 * count and write back that count plus one.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;

/**
 * The app's own settings and counters, kept in its preferences.
 */
public class StoredSettings {

    /**
     * Reads the stored count and writes back count plus one, so the first call turns the default 0
     * into 1.
     */
    public static void incrementPortalTimes(Context context) {
        int portalTimes = StoredSettings.getPortalTimes(context);
        AppPreferences pref = new AppPreferences(context);
        pref.putInt("portal_times", portalTimes+1);
    }

    public static int getPortalTimes(Context context) {
        AppPreferences pref = new AppPreferences(context);
        return pref.getInt("portal_times",0);
    }

	/**
	 * Always returns true, and the new time replaces any earlier one.
	 */
	public static boolean setFirstStartupTime(Context context, long time) {
		AppPreferences pref = new AppPreferences(context);
		pref.putLong("first_startup_time", time);
		return true;
	}

	/**
	 * Returns 0 when no first startup time has been stored.
	 */
	public static long getFirstStartupTime(Context context) {
		AppPreferences pref = new AppPreferences(context);
		return pref.getLong("first_startup_time", 0);
	}

    public static void setStartAppTime(Context context, long time) {
        AppPreferences pref = new AppPreferences(context);
        pref.putLong("start_app_time", time);
    }

    /**
     * Uses the same read-then-store pattern as incrementPortalTimes, but with the global context;
     * it always returns true.
     */
    public static boolean incrementStartAppCount() {
        int startCount = StoredSettings.getStartAppCount();
        AppPreferences pref = new AppPreferences(AppContext.getContext());
        pref.putInt("start_app_count", startCount + 1);
        return true;
    }

    public static int getStartAppCount() {
        AppPreferences pref = new AppPreferences(AppContext.getContext());
        return pref.getInt("start_app_count", 0);
    }

    /**
     * Defaults to true, so this reads true until false is stored under has_install_shortcut.
     */
    public static boolean hasInstalledShortcut(Context context) {
        AppPreferences pref = new AppPreferences(context);
        return pref.getBoolean("has_install_shortcut", true);
    }

	/**
	 * Sets the agree user protocol
	 */
	public static void setAgreeUserProtocol(Context context, boolean isAgree) {
		AppPreferences pref = new AppPreferences(context);
		pref.putBoolean("has_agree_user_protocol", isAgree);
	}

	/**
	 * Whether agrees the user protocol
	 */
	public static boolean hasAgreedUserProtocol(Context context) {
		AppPreferences pref = new AppPreferences(context);
		// Stays false until setAgreeUserProtocol stores true.
		return pref.getBoolean("has_agree_user_protocol", false);
	}

    public static void setCommonServiceStartTime(Context context, long time) {
        AppPreferences pref = new AppPreferences(context);
        pref.putLong("common_service_start_time", time);
    }

    /**
     * Returns 0 when no start time has been stored.
     */
    public static long getCommonServiceStartTime(Context context) {
        AppPreferences pref = new AppPreferences(context);
        return pref.getLong("common_service_start_time", 0);
    }

    public static void setIgnoreNewVersion(Context context, int version) {
        AppPreferences pref = new AppPreferences(context);
        pref.putInt("ignore_new_version", version);
    }

    /**
     * Returns 0 until setIgnoreNewVersion stores a value.
     */
    public static int getIgnoreNewVersion(Context context) {
        AppPreferences pref = new AppPreferences(context);
        return pref.getInt("ignore_new_version", 0);
    }

    /**
     * Reads open_debug and returns false when the key is absent.
     */
    public static boolean isDebugOpen() {
        AppPreferences pref = new AppPreferences(AppContext.getContext());
        return pref.getBoolean("open_debug", false);
    }

    /**
     * 是否首次引导操作普通播放页/多窗口播放页/全屏播放页
     */
    public static boolean hasShowPlayGuide() {
        // Stays false until setShowPlayGuide(true) records that the guide has been shown.
        AppPreferences pref = new AppPreferences(AppContext.getContext());
        return pref.getBoolean("has_show_play_guide", false);
    }

    /**
     * Marks for finish  普通播放页/多窗口播放页/全屏播放页的引导操作显示
     */
    public static void setShowPlayGuide(boolean complete) {
        AppPreferences pref = new AppPreferences(AppContext.getContext());
        pref.putBoolean("has_show_play_guide", complete);
    }

    public static void setMainPageSortType(final int sortType) {
        AppPreferences pref = new AppPreferences(AppContext.getContext());
        pref.putInt("main_page_sort_type", sortType);
    }

    public static int getMainPageSortType() {
        // The default 0 matches no case in VideoSortUtils.getComparator, which returns null for
        // it.
        return new AppPreferences(AppContext.getContext()).getInt("main_page_sort_type", 0);
    }

    /**
     * Returns 0 until setMainPageLayoutType stores another value.
     */
    public static int getMainPageLayoutType() {
        AppPreferences pref = new AppPreferences(AppContext.getContext());
        return pref.getInt("main_page_layout_type", 0);
    }

    public static void setMainPageLayoutType(final int layoutType) {
        AppPreferences pref = new AppPreferences(AppContext.getContext());
        pref.putInt("main_page_layout_type", layoutType);
    }

    public static String getLastPlayVideoId() {
        AppPreferences pref = new AppPreferences(AppContext.getContext());
        // The id is stored as a string, and "0" is returned when none has been saved.
        return pref.getString("last_play_video_id", "0");
    }

    public static void setLastPlayVideoId(String videoId) {
        AppPreferences pref = new AppPreferences(AppContext.getContext());
        // Appending "" turns a null videoId into the string "null" before it is stored.
        pref.putString("last_play_video_id", videoId + "");
    }

    public static boolean hasFavoriteRedPoint() {
        AppPreferences pref = new AppPreferences(AppContext.getContext());
        // Defaults to true, so the red point shows until false is stored.
        return pref.getBoolean("favorite_red_point", true);
    }

    public static void setFavoriteRedPoint(boolean showRedPoint) {
        AppPreferences pref = new AppPreferences(AppContext.getContext());
        pref.putBoolean("favorite_red_point", showRedPoint);
    }

    public static long getLastScanTime() {
        AppPreferences pref = new AppPreferences(AppContext.getContext());
        // Returns 0 when no scan time has been stored.
        return pref.getLong("last_scan_time", 0);
    }

    public static void setLastScanTime(final long lastScanTime) {
        AppPreferences pref = new AppPreferences(AppContext.getContext());
        pref.putLong("last_scan_time", lastScanTime);
    }
}
