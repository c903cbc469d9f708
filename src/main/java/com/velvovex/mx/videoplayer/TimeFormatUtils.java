/*
 * Formats durations, timestamps and file sizes for display, and sorts durations and sizes into
 * fixed range labels. The date formatters use the device's default time zone.
 */
package com.velvovex.mx.videoplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateUtils;
import android.util.Pair;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeFormatUtils {

	/**
	 * Converts milliseconds to HH:MM:SS and drops any partial second. For example, 3725000 is 3725
	 * seconds, which is 1 hour, 2 minutes and 5 seconds, so the result is 01:02:05. Hours do not
	 * wrap at 24.
	 */
	public static String formatDuration(long duration) {
		long time = duration / 1000;
		int hours = (int) (time / 3600);
		int minutes = (int) ((time - hours * 3600) / 60);
		int seconds = (int) (time - hours * 3600 - minutes * 60);
		return StringUtils.format("%02d:%02d:%02d", hours, minutes, seconds);
	}

	@SuppressLint("SimpleDateFormat")
	public static String formatDateTime(long dateTime) {
		// This pattern is built with the default locale.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(dateTime);
	}

	public static String formatFileSize(Context context, long size) {
		return android.text.format.Formatter.formatFileSize(context, size);
	}

	public static int daysSince(long time) {
		// Counts whole elapsed days, truncated; a time in the future gives zero or a negative
		// count.
		return (int) ((System.currentTimeMillis() - time) / DateUtils.DAY_IN_MILLIS);
	}

	public static String durationRange(long duration) {
		String durationTag = "invalid";
		// Integer.MAX_VALUE is labeled invalid, and a negative duration falls into the <5s band.
		if (duration == Integer.MAX_VALUE)
			durationTag = "invalid";
		else if (duration < 5 * DateUtils.SECOND_IN_MILLIS)
			durationTag = "<5s";
		else if (duration < DateUtils.MINUTE_IN_MILLIS)
			durationTag = ">=5s, <1m";
		else if (duration < 5 * DateUtils.MINUTE_IN_MILLIS)
			durationTag = ">=1M, <5m";
		else if (duration < 10 * DateUtils.MINUTE_IN_MILLIS)
			durationTag = ">=5M, <10m";
		else if (duration < 30 * DateUtils.MINUTE_IN_MILLIS)
			durationTag = ">=10M, <30m";
		else if (duration < DateUtils.HOUR_IN_MILLIS)
			durationTag = ">=30M, <1h";
		else if (duration < 3 * DateUtils.HOUR_IN_MILLIS)
			durationTag = ">=1h, <3h";
		else
			durationTag = ">=3h";
		return durationTag;
	}

	public static String sizeRange(long size) {
		String sizeTag = "invalid";
		// Sizes of zero or less are invalid. The later bounds use long literals because 1048576 *
		// 2048 equals 2^31, which would overflow int; 1048576 * 1024 still fits.
		if (size <= 0)
			sizeTag = "invalid";
		else if (size < 1048576)
			sizeTag = "<1MB";
		else if (size < 1048576 * 10)
			sizeTag = ">=1MB, <10MB";
		else if (size < 1048576 * 50)
			sizeTag = ">=10MB, <50MB";
		else if (size < 1048576 * 100)
			sizeTag = ">=50MB, <100MB";
		else if (size < 1048576 * 300)
			sizeTag = ">=100MB, <300MB";
		else if (size < 1048576 * 500)
			sizeTag = ">=300MB, <500MB";
		else if (size < 1048576 * 1024)
			sizeTag = ">=500MB, <1GB";
		else if (size < 1048576 * 2048L)
			sizeTag = ">=1GB, <2GB";
		else if (size < 1048576 * 3072L)
			sizeTag = ">=2GB, <3GB";
		else if (size < 1048576 * 5120L)
			sizeTag = ">=3GB, <5GB";
		else
			sizeTag = ">=5GB";
		return sizeTag;
	}

	@SuppressLint("SimpleDateFormat")
	public static Pair<String, String> formatDateAndHour(long dateTime) {
		// Locale.ENGLISH gives both fields ASCII digits. The pair holds the yyyyMMdd date and the
		// two-digit hour of the same instant.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd",
				Locale.ENGLISH);
		String date = dateFormat.format(new Date(dateTime));
		String hour = new SimpleDateFormat("HH", Locale.ENGLISH)
				.format(new Date(dateTime));
		return new Pair<String, String>(date, hour);
	}
}
