/*
 * Reads the Wi-Fi-only download preference from the app preferences; it is false until some other
 * code stores it as true.
 */
package com.velvovex.mx.videoplayer;

/**
 * Download settings.
 *
 */
public class DownloadSettings {
	public static boolean isWifiDownloadOnly() {
		AppPreferences pref = new AppPreferences(AppContext.getContext());
		return pref.getBoolean("wifi_download_only", false);
	}
}
