/*
 * Callback that reloads the data of every list view currently created in the fragment's pager.
 */
package com.velvovex.mx.videoplayer;

import com.velvovex.mx.videoplayer.content.video.VideoListView;

class RefreshVideoListsTask
        extends AsyncCallback {
    final VideoListFragment fragment;

    RefreshVideoListsTask(final VideoListFragment videoListFragment) {
        this.fragment = videoListFragment;
    }

    @Override
    public void callback(final Exception e) {
        final int childCount = this.fragment.viewPager.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            // Every pager child must be a VideoListView; only views that are already created are
            // refreshed, not every folder.
            final VideoListView listView = (VideoListView) this.fragment.viewPager.getChildAt(i);
            if (listView != null && listView.getAdapter() != null) {
                // Each list gets its own folder's videos and the current stored layout type before
                // being told to redraw.
                listView.setData(this.fragment.adapter.getFolderVideos(listView.getFolderId()),
                        StoredSettings.getMainPageLayoutType(),
                        true);
                listView.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
