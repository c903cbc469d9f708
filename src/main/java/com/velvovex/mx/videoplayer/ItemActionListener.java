package com.velvovex.mx.videoplayer;

import android.view.View;

import com.velvovex.mx.videoplayer.play.PlayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles actions on entries of VideoListFragment's current list page: a tap plays the video, the
 * more button opens its menu, and check changes in edit mode update the action bar title with the
 * checked count.
 */
class ItemActionListener implements AdapterListener {
    final VideoListFragment fragment;

    ItemActionListener(VideoListFragment videoListFragment) {
        this.fragment = videoListFragment;
    }

    @Override
    public void onItemClick(VideoDetailItem item) {
        // The play queue is a copy of the current page's videos, and the start index is the tapped
        // item's position in it; indexOf gives -1 if the item is not in that list.
        List videos = new ArrayList();
        videos.addAll(this.fragment.getVisibleItems());
        PlayActivity.start(this.fragment.getActivity(), videos, videos.indexOf(item), "item");
    }

    @Override
    public void onMoreClick(VideoDetailItem item) {
        // The menu is not opened while the progress bar is visible, such as during loading or
        // deletion.
        if (this.fragment.progressBar.getVisibility() != View.VISIBLE) {
            this.fragment.showItemMenu(item);
        }
    }

    @Override
    public void onCheckedChanged(List<String> checkIds) {
        // With three ids checked the title is formatted with 3; with null or no ids an empty
        // string is passed in place of a count.
        this.fragment.actionBar.setTitle(this.fragment.getResources().getString(R.string.edit_title, checkIds != null && !checkIds.isEmpty() ? checkIds.size() : ""));
    }
}
