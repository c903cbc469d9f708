/*
 * Scroll listener installed on the pinned list. It first forwards each event to any external
 * listener, then keeps the pinned header and the adapter's scroll state current. While a direction
 * listener is set, onScroll records the first visible item. When scrolling stops,
 * onScrollStateChanged compares that item with the stored baseline and reports one direction.
 */
package com.velvovex.mx.videoplayer;

import android.widget.AbsListView;

import com.velvovex.mx.videoplayer.widget.PinnedExpandableListView;

public class PinnedScrollListener implements AbsListView.OnScrollListener {
    final PinnedExpandableListView listView;

    public PinnedScrollListener(PinnedExpandableListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (PinnedExpandableListView.getExternalScrollListener(listView) != null) {
            PinnedExpandableListView.getExternalScrollListener(listView).onScrollStateChanged(view, scrollState);
        }

        // 同步滚动状态
        PinnedExpandableListView.getPinnedAdapter(listView).setState(scrollState);

        // 滚动停止时通知滚动方向
        if (scrollState == SCROLL_STATE_IDLE && PinnedExpandableListView.getScrollDirectionListener(listView) != null) {
            // Example: a baseline of 4 and a current item of 9 give +5, so onScrollDown fires and
            // 9 becomes the new baseline. A stop on the same item reports nothing and keeps the
            // baseline.
            int scrollDiff = PinnedExpandableListView.getFirstVisibleItem(listView) - PinnedExpandableListView.getLastFirstVisibleItem(listView);
            if (scrollDiff != 0) {
                if (scrollDiff > 0) {
                    PinnedExpandableListView.getScrollDirectionListener(listView).onScrollDown();
                } else {
                    PinnedExpandableListView.getScrollDirectionListener(listView).onScrollUp();
                }
                PinnedExpandableListView.setLastFirstVisibleItem(listView, PinnedExpandableListView.getFirstVisibleItem(listView));
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (PinnedExpandableListView.getExternalScrollListener(listView) != null) {
            PinnedExpandableListView.getExternalScrollListener(listView).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // Runs on every scroll callback with the new first visible row, so the header follows the
        // list or is pushed by the next group.
        PinnedExpandableListView.updatePinnedHeader(listView, firstVisibleItem, false);

        // The first visible item is stored only when a direction listener exists. Without one, the
        // comparison made when scrolling stops has nothing fresh to compare.
        if (PinnedExpandableListView.getScrollDirectionListener(listView) != null) {
            // 记录当前第一个可见项
            PinnedExpandableListView.setFirstVisibleItem(listView, firstVisibleItem);
        }
    }
}
