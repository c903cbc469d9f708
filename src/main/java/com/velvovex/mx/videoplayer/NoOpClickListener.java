package com.velvovex.mx.videoplayer;

import android.view.View;

/**
 * Click listener whose onClick does nothing with the clicked view.
 */
public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
