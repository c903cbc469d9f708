package com.velvovex.mx.videoplayer;

import android.view.View;

/**
 * Sets the animated properties of a view.
 */
public class ViewAnimUtils {

    public static void setTranslationY(View view, float translationY) {
        view.setTranslationY(translationY);
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
