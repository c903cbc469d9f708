/*
 * Keeps a HorizontalTabView in step with its ViewPager. While paging, it stores the position and
 * fractional offset, scrolls the tab strip and redraws. When scrolling settles, it snaps to the
 * current tab, and on selection it marks the new tab. Each event is also forwarded to the tab
 * view's pageChangeCallback when one is set.
 */
package com.velvovex.mx.videoplayer;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.velvovex.mx.videoplayer.widget.HorizontalTabView;

public class TabPageChangeListener implements PageChangeCallback {
    final HorizontalTabView tabView;

    private TabPageChangeListener(HorizontalTabView tabView) {
        this.tabView = tabView;
    }

    public TabPageChangeListener(HorizontalTabView tabView, TabViewAccess access) {
        this(tabView);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Ignored while the pager has no children, so in that state nothing is stored, scrolled or
        // forwarded.
        if (HorizontalTabView.getViewPager(tabView).getChildCount() != 0) {
            HorizontalTabView.setCurrentPosition(tabView, position);
            HorizontalTabView.setCurrentPositionOffset(tabView, positionOffset);

            // 获取当前位置的 Tab 子视图
            View child = HorizontalTabView.getTabsContainer(tabView).getChildAt(position);
            if (child != null) {
                // 计算 Tab 宽度偏移量
                int offset = (int) (child.getWidth() * positionOffset);
                HorizontalTabView.scrollToChild(tabView, position, offset);
            }



            // Requests a redraw so that drawing uses the newly stored position and offset.
            tabView.invalidate();

            if (tabView.pageChangeCallback != null) {
                tabView.pageChangeCallback.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Idle: snap to the current item with no partial offset.
            HorizontalTabView.scrollToChild(tabView, HorizontalTabView.getViewPager(tabView).getCurrentItem(), 0);
        }
        if (tabView.pageChangeCallback != null) {
            tabView.pageChangeCallback.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Forwarded before selectTab, so an outside callback runs before the tab is marked as
        // selected.
        if (tabView.pageChangeCallback != null) {
            tabView.pageChangeCallback.onPageSelected(position);
        }
        HorizontalTabView.selectTab(tabView, position);
    }
}
