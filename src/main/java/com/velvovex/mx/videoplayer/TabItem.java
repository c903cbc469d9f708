/*
 * Holds one tab's icon and colours. Its position doubles as the BitmapRequest id, and -1 means it
 * is unset.
 */
package com.velvovex.mx.videoplayer;

import android.widget.ImageView;

public class TabItem implements BitmapRequest {
    public int position = -1;
    public ImageView icon;
    public int selectedColor = 0;
    public int defaultColor = 0;

    @Override
    public int getId() {
        return position;
    }
}
