package com.velvovex.mx.videoplayer;

import com.velvovex.mx.videoplayer.content.video.VideoListView;

/**
 * Acts on entries picked from VideoListFragment's popup menus: id 0 opens the secondary popup, 1
 * cycles the list layout, and 3 to 5 change the sort order. Every other id does nothing. The same
 * listener serves both popups built by showFilterPopup, so it must handle the ids of both item
 * sets.
 */
class MainMenuItemListener implements ItemSelectListener {
    final VideoListFragment fragment;

    MainMenuItemListener(VideoListFragment videoListFragment) {
        this.fragment = videoListFragment;
    }

    @Override
    public void onItemSelected(int selectedId) {
        switch (selectedId) {
            case 0:
                this.fragment.showSecondaryFilter();
                return;
            case 1:
                // nextLayoutType advances the adapter's layout, and the result is pushed to every
                // attached page so that pages already on screen redraw in the new layout.
                int layoutType = this.fragment.adapter.nextLayoutType();
                int childCount = this.fragment.viewPager.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    VideoListView listView = (VideoListView) this.fragment.viewPager.getChildAt(i);
                    // Children that have no adapter yet are skipped.
                    if (listView != null && listView.getAdapter() != null) {
                        listView.setLayoutType(layoutType);
                        listView.getAdapter().notifyDataSetChanged();
                    }
                }
                MainPageStats.collectLayoutType(this.fragment.getContext(), layoutType);
                return;
            case 3:
            case 4:
            case 5:
                // The selected id also serves as the sort type: it picks the comparator, is saved
                // as the main page sort, and is reported to statistics, while reloadAdapter
                // rebuilds the lists with the new order.
                this.fragment.adapter.setComparator(VideoSortUtils.getComparator(selectedId));
                StoredSettings.setMainPageSortType(selectedId);
                this.fragment.reloadAdapter();
                MainPageStats.collectSortType(this.fragment.getContext(), selectedId);
                return;
            default:
                return;
        }
    }
}
