/*
 * Writes player events to the debug log under the tag Stats. Every public method builds a value
 * and hands it to report, which prints "event: value". The Context arguments are never read.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.util.Log;

/**
 * Events of the player; logged, sent nowhere.
 */
public final class PlayEventReporter {

    private PlayEventReporter() {
    }

    /**
     * value goes through string concatenation, so a null value prints as "null", as the events
     * without data show.
     */
    private static void report(String event, Object value) {
        Log.d("Stats", event + ": " + value);
    }

    /**
     * Two values are joined into one string with a comma, e.g. count 3 and source "list" print
     * "UF_PlayStart: 3, list".
     */
    public static void reportPlayStart(Context context, int count, String source) {
        report("UF_PlayStart", count + ", " + source);
    }

    public static void reportProgress(Context context, int percent) {
        report("UF_PlayProgress", percent);
    }

    public static void reportSeek(Context context, int percent) {
        report("UF_PlaySeek", percent);
    }

    public static void reportPlayFlag(Context context, int flag) {
        report("UF_PlayFlag", flag);
    }

    public static void reportItemUpdate(Context context, boolean updated) {
        report("UF_PlayItemUpdate", updated);
    }

    public static void reportItemSelected(Context context, int index) {
        report("UF_PlayItemSelected", index);
    }

    public static void reportAwaitItemSelected(Context context, int count, int index) {
        report("UF_PlayAwaitItemSelected", count + ", " + index);
    }

    public static void reportFirstPage(Context context) {
        report("UF_PlayFirstPage", null);
    }

    public static void reportSecondPage(Context context) {
        report("UF_PlaySecondPage", null);
    }

    public static void reportAwaitShown(Context context) {
        report("UF_PlayAwaitShown", null);
    }

    public static void reportAwaitReplay(Context context) {
        report("UF_PlayAwaitReplay", null);
    }

    public static void reportAwaitNext(Context context) {
        report("UF_PlayAwaitNext", null);
    }

    public static void reportSubtitleToggle(Context context, boolean on) {
        report("UF_PlaySubtitle", on);
    }

    public static void reportModeToggle(Context context, boolean on) {
        report("UF_PlayMode", on);
    }

    /**
     * item must not be null, because its display name is read before report is called.
     */
    public static void reportError(Context context, VideoDetailItem item, int code) {
        report("UF_PlayError", code + ", " + item.getDisplayName());
    }

    /**
     * The style's text size, text color and layout align are printed in that order, separated by
     * commas.
     */
    public static void reportCaptionStyle(Context context, SubtitleStyle style) {
        report("UF_PlayCaptionStyle", style.getTextSize() + ", " + style.getTextColor() + ", " + style.getLayoutAlign());
    }
}
