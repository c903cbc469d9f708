package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels, as the display has it now (it swaps as the screen turns).
 */
public class ScreenSize {
    private static ScreenSize instance;
    public int screenWidth;
    public int screenHeight;

    public static synchronized ScreenSize getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenSize();
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        instance.screenWidth = metrics.widthPixels;
        instance.screenHeight = metrics.heightPixels;
        return instance;
    }

    public static ScreenSize get(Context context) {
        return getInstance(context);
    }
}
