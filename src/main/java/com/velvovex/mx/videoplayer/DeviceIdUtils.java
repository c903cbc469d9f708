package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.util.UUID;

/** Reads the device's ids and tells the known useless ones apart. */
public class DeviceIdUtils {
    /** What Android 6 and later report in place of the wifi MAC. */
    private static final String BAD_MAC = "02:00:00:00:00:00";
    /** The ANDROID_ID that many devices of Android 2.2 share. */
    private static final String BAD_ANDROID_ID = "9774d56d682e549c";

    public static boolean isBadMacAddress(String id) {
        return id.contains(BAD_MAC);
    }

    public static boolean isBadAndroidId(String id) {
        return id == null || id.contains(BAD_ANDROID_ID);
    }

    /** The wifi MAC address, or null when it is unknown or useless. */
    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String mac = wifi == null || wifi.getConnectionInfo() == null ? null : wifi.getConnectionInfo().getMacAddress();
        return mac == null || isBadMacAddress(mac) ? null : mac;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }
}
