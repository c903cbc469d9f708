package com.velvovex.mx.videoplayer;

import android.view.View;

import com.velvovex.mx.videoplayer.main.MainActivity;

/**
 * The passed view is ignored. Every call triggers a refresh of the main activity.
 */
public class MenuClickListener2 implements ViewCallback {
    final MainActivity activity;

    public MenuClickListener2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onView(View view) {
        MainActivity.triggerRefresh(this.activity);
    }
}
