package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.util.Log;

/**
 * The layout and sort chosen on the main page; logged, sent nowhere.
 */
public final class MainPageStats {

    private MainPageStats() {
    }

    public static void collectLayoutType(Context context, int layoutType) {
        Log.d("Stats", "UF_MainLayoutType: " + layoutType);
    }

    public static void collectSortType(Context context, int sortType) {
        Log.d("Stats", "UF_MainSortType: " + sortType);
    }
}
