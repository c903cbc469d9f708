package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.os.Build;

/**
 * The player and library settings, kept in one preferences file. The player reads some of them
 * under names of their own (canControlVolume reads what setVolume writes, and so on).
 */
public final class PlayerSettings {
    private static final String FILE = "DeviceCapability";

    private PlayerSettings() {
    }

    private static AppPreferences preferences() {
        return new AppPreferences(AppContext.getContext(), FILE);
    }

    private static boolean get(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    private static void set(String key, boolean value) {
        preferences().putBoolean(key, value);
    }

    /** Every setting goes back to its default. */
    public static void resetAll() {
        AppContext.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static boolean isAutoRotate() {
        return get("auto_rotate", true);
    }

    public static void setAutoRotate(boolean value) {
        set("auto_rotate", value);
    }

    public static boolean isResumePlay() {
        return get("resume_play", true);
    }

    public static void setResumePlay(boolean value) {
        set("resume_play", value);
    }

    public static boolean isAutoPlayNext() {
        return get("auto_play_next", true);
    }

    public static void setAutoPlayNext(boolean value) {
        set("auto_play_next", value);
    }

    public static boolean isKeepHistory() {
        return get("keep_history", true);
    }

    public static void setKeepHistory(boolean value) {
        set("keep_history", value);
    }

    public static boolean isIgnoreErrorMessage() {
        return get("ignore_error_message", false);
    }

    public static void setIgnoreErrorMessage(boolean value) {
        set("ignore_error_message", value);
    }

    public static boolean isSearchForPosition() {
        return get("search_for_position", true);
    }

    public static void setSearchForPosition(boolean value) {
        set("search_for_position", value);
    }

    public static boolean isDoubleTap() {
        return get("double_tap", true);
    }

    public static void setDoubleTap(boolean value) {
        set("double_tap", value);
    }

    public static boolean isBrightness() {
        return get("brightness", true);
    }

    public static void setBrightness(boolean value) {
        set("brightness", value);
    }

    public static boolean isVolume() {
        return get("volume", true);
    }

    public static void setVolume(boolean value) {
        set("volume", value);
    }

    public static boolean isForward() {
        return get("forward", true);
    }

    public static void setForward(boolean value) {
        set("forward", value);
    }

    public static boolean isZoom() {
        return get("zoom", true);
    }

    public static void setZoom(boolean value) {
        set("zoom", value);
    }

    public static boolean isAutoRescan() {
        return get("auto_rescan", true);
    }

    public static void setAutoRescan(boolean value) {
        set("auto_rescan", value);
    }

    public static boolean isCacheThumb() {
        return get("cache_thumb", true);
    }

    public static void setCacheThumb(boolean value) {
        set("cache_thumb", value);
    }

    public static boolean isDelSubFile() {
        return get("del_sub_file", false);
    }

    public static void setDelSubFile(boolean value) {
        set("del_sub_file", value);
    }

    /** The volume gesture. */
    public static boolean canControlVolume() {
        return isVolume();
    }

    /** The brightness gesture. */
    public static boolean canControlBrightness() {
        return isBrightness();
    }

    /** The seek gesture's progress bar. */
    public static boolean canControlProgress() {
        return isForward();
    }

    /** The zoom gesture. */
    public static boolean canControlZoom() {
        return isZoom();
    }

    /** The seek gesture. */
    public static boolean isSeekGestureEnabled() {
        return isForward();
    }

    public static boolean isDoubleTapEnabled() {
        return isDoubleTap();
    }

    /** The position hint while seeking. */
    public static boolean isHintGestureEnabled() {
        return isSearchForPosition();
    }

    /** Turning the screen to the video's orientation. */
    public static boolean isOrientationSupported() {
        return isAutoRotate();
    }

    /** Watching the media library and rescanning on its changes. */
    public static boolean isSupported() {
        return isAutoRescan();
    }

    /** Refreshing the lists after a media library change. */
    public static boolean isAvailable() {
        return isAutoRescan();
    }

    /** A device check, not a setting: the frame capture reads frames through the platform retriever. */
    public static boolean isFrameCaptureSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1;
    }
}
