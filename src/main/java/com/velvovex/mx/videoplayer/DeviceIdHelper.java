/*
 * Returns a device id cached in preferences under "BEYLA_DEVICE_ID" in the form "<type tag>.<id>".
 * A cached value is reused unless it is empty or DeviceIdUtils flags it as a bad MAC or Android
 * id; in that case a new one is derived and saved. The class also gives whole-day differences
 * between two times.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.text.TextUtils;

/**
 * 设备ID辅助类
 *
 */
public class DeviceIdHelper {

    public static String getDeviceId(Context context, DeviceIdType type) {
        AppPreferences preferences = new AppPreferencesImpl(context);
        String deviceId = preferences.getString("BEYLA_DEVICE_ID");
        if (TextUtils.isEmpty(deviceId) || DeviceIdUtils.isBadMacAddress(deviceId) || DeviceIdUtils.isBadAndroidId(deviceId)) {
            DeviceIdType idType = DeviceIdType.UNKNOWN;
            deviceId = null;
            // With MAC requested, no other source is tried. An empty MAC returns null and saves
            // nothing, so the next call tries again.
            if (type == DeviceIdType.MAC) {
                deviceId = DeviceIdUtils.getMacAddress(context);
                idType = DeviceIdType.MAC;
            } else if (type == null) {
                try {

                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = DeviceIdUtils.getMacAddress(context);
                        idType = DeviceIdType.MAC;
                    }
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = DeviceIdUtils.getAndroidId(context);
                        idType = DeviceIdType.ANDROID;
                        if (DeviceIdUtils.isBadAndroidId(deviceId)) {
                            deviceId = null;
                        }
                    }

                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = DeviceIdUtils.generateUuid();
                        idType = DeviceIdType.UUID;
                    }
                } catch (Exception e) {
                    deviceId = DeviceIdUtils.generateUuid();
                    idType = DeviceIdType.UUID;
                }
            } else {
                // Any other type is only logged, and the method returns null without saving.
                CloudLog.log("Can not support ID type:" + type.getTag());
            }

            if (TextUtils.isEmpty(deviceId)) {
                deviceId = null;
            } else {
                deviceId = idType.getTag() + "." + deviceId;
                preferences.putString("BEYLA_DEVICE_ID", deviceId);
            }
        }

        return deviceId;
    }

    /**
     * 计算相差天数
     */
    public static long daysBetween(long targetTime, long sourceTime) {
        long oneDayTimes = (1000 * 60 * 60 * 24);
        // Each time is truncated to whole days before subtracting, so day boundaries are counted
        // rather than elapsed time. For example, 172800000 and 86399999 give 2 - 0 = 2, though
        // they are about one day apart.
        return (targetTime / oneDayTimes) - (sourceTime / oneDayTimes);
    }
}
