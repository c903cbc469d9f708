package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels, as the display has it now (it swaps as the screen turns).
 */
public class DataManager {
    private static DataManager instance;
    public int screenWidth;
    public int screenHeight;

    public static synchronized DataManager getInstance(Context context) {
        if (instance == null) {
            instance = new DataManager();
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        instance.screenWidth = metrics.widthPixels;
        instance.screenHeight = metrics.heightPixels;
        return instance;
    }

    public static DataManager get(Context context) {
        return getInstance(context);
    }
}
