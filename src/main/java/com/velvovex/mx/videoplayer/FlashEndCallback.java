package com.velvovex.mx.videoplayer;

import android.view.View;

import com.velvovex.mx.videoplayer.main.MainActivity;

/**
 * The flash view calls it when it is done. The passed view is ignored. Every call triggers a
 * refresh of the main activity.
 */
public class FlashEndCallback implements ViewCallback {
    final MainActivity activity;

    public FlashEndCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onView(View view) {
        MainActivity.triggerRefresh(this.activity);
    }
}
