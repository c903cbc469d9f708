package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.text.TextUtils;

/**
 * 设备ID辅助类
 *
 */
public class DeviceIdHelper {

    /**
     * Returns the stored id, or derives one, prefixes it with its type tag and stores it; returns
     * null when nothing could be derived.
     */
    public static String getDeviceId(Context aContext, DeviceIdType aType) {
        AppPreferences aSettingsPref = new AppPreferencesImpl(aContext);
        String aDid = aSettingsPref.getString("BEYLA_DEVICE_ID");
        // A stored value that is empty or fails either bad-id check is derived again.
        if (TextUtils.isEmpty(aDid) || DeviceIdUtils.isBadMacAddress(aDid) || DeviceIdUtils.isBadAndroidId(aDid)) {
            DeviceIdType aIdType = DeviceIdType.UNKNOWN;
            aDid = null;
            if (aType == DeviceIdType.MAC) {
                aDid = DeviceIdUtils.getMacAddress(aContext);
                aIdType = DeviceIdType.MAC;
            } else if (aType == null) {
                try {

                    // Fallback order is MAC, then Android id (dropped if bad), then a random UUID.
                    if (TextUtils.isEmpty(aDid)) {
                        aDid = DeviceIdUtils.getMacAddress(aContext);
                        aIdType = DeviceIdType.MAC;
                    }
                    if (TextUtils.isEmpty(aDid)) {
                        aDid = DeviceIdUtils.getAndroidId(aContext);
                        aIdType = DeviceIdType.ANDROID;
                        if (DeviceIdUtils.isBadAndroidId(aDid)) {
                            aDid = null;
                        }
                    }

                    if (TextUtils.isEmpty(aDid)) {
                        aDid = DeviceIdUtils.generateUuid();
                        aIdType = DeviceIdType.UUID;
                    }
                } catch (Exception e) {
                    aDid = DeviceIdUtils.generateUuid();
                    aIdType = DeviceIdType.UUID;
                }
            } else {
                CloudLog.log("Can not support ID type:" + aType.getTag());
            }

            if (TextUtils.isEmpty(aDid)) {
                aDid = null;
            } else {
                aDid = aIdType.getTag() + "." + aDid;
                aSettingsPref.putString("BEYLA_DEVICE_ID", aDid);
            }
        }

        return aDid;
    }

    /**
     * 计算相差天数
     */
    public static long daysBetween(long targetTime, long sourceTime) {
        // Counts UTC day boundaries, not 24-hour spans: source 86,399,999 and target 86,400,000
        // give 1.
        long oneDayTimes = (1000 * 60 * 60 * 24);
        return (targetTime / oneDayTimes) - (sourceTime / oneDayTimes);
    }
}
