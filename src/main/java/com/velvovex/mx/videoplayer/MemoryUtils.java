package com.velvovex.mx.videoplayer;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The device's memory size, by which ThumbnailLoader tells low-end devices apart.
 */
public final class MemoryUtils {

    private MemoryUtils() {
    }

    /** Total RAM in MB. */
    public static long getTotalMemoryMb() {
        ActivityManager manager = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.totalMem / (1024 * 1024);
    }
}
