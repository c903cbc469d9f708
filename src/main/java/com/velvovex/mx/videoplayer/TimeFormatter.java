package com.velvovex.mx.videoplayer;

/**
 * Durations as HH:MM:SS, the form TimeFormatUtils.formatDuration gives.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String format(long millis) {
        return TimeFormatUtils.formatDuration(millis);
    }
}
