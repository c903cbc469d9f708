/*
 * Passes a layer type and paint straight through to View.setLayerType.
 */
package com.velvovex.mx.videoplayer;

import android.graphics.Paint;
import android.view.View;

/**
 * Sets a view's layer type.
 */
public class ViewLayerUtil {

    public static void setLayerType(View view, int layerType, Paint paint) {
        view.setLayerType(layerType, paint);
    }
}
