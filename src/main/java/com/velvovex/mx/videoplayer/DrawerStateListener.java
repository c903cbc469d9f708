package com.velvovex.mx.videoplayer;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Logs a statistics event when the user opens the navigation drawer by dragging it. It remembers
 * the last drawer state the DrawerLayout reported and watches for the step out of the dragging
 * state.
 */
class DrawerStateListener implements DrawerCallback {
    private int lastState;
    final VideoListFragment fragment;

    DrawerStateListener(VideoListFragment videoListFragment) {
        this.fragment = videoListFragment;
        // Starts as idle so that the first reported state cannot look like the end of a drag.
        this.lastState = DrawerLayout.STATE_IDLE;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        // State is tracked only while the drawer is not open. Leaving STATE_DRAGGING logs a
        // drawer opened by sliding.
        if (!this.fragment.drawerLayout.isDrawerOpen(this.fragment.navigationView)) {
            // For example, a swipe reports dragging and then settling, and the change from
            // dragging to settling logs one event.
            if (this.lastState == DrawerLayout.STATE_DRAGGING && newState != DrawerLayout.STATE_DRAGGING) {
                StatsSession.onEvent(this.fragment.getActivity(), "UF_MainOpenDrawer", "slide_drawer");
            }
            this.lastState = newState;
        }
    }

    @Override
    public void onDrawerSlide(View v, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View v) {
    }

    @Override
    public void onDrawerClosed(View v) {
    }
}
