/*
 * Removes whichever view was clicked from the PlayNavigationView, so a click on one of its
 * children takes that child away.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

import com.velvovex.mx.videoplayer.play.control.PlayNavigationView;

public class ViewRemovingListener implements View.OnClickListener {
    final PlayNavigationView navigationView;

    public ViewRemovingListener(PlayNavigationView playNavigationView) {
        this.navigationView = playNavigationView;
    }

    @Override
    public void onClick(View view) {
        this.navigationView.removeView(view);
    }
}
