/*
 * Moves the tab view's ViewPager to this tab's page, but only while the tab view is enabled. The
 * page index is fixed for each tab at construction.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

import com.velvovex.mx.videoplayer.widget.HorizontalTabView;

public class TabClickListener implements View.OnClickListener {
    final HorizontalTabView tabView;
    final int index;

    public TabClickListener(HorizontalTabView tabView, int index) {
        this.tabView = tabView;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if(tabView.isEnabled()) {
            HorizontalTabView.getViewPager(tabView).setCurrentItem(index);
        }
    }
}
