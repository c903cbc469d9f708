/*
 * On click, wraps the list's items as the children of a new empty parent item and starts
 * BaseContentActivity with that item and type 3.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

import com.velvovex.mx.videoplayer.content.video.VideoListView;

import java.util.ArrayList;

public class SearchClickListener implements View.OnClickListener {
    final VideoListView listView;
    public SearchClickListener(VideoListView listView) {
          this.listView = listView;
    }
    @Override
    public void onClick(View v) {
        VideoDetailItem parent = new VideoDetailItem();
        // The cast needs itemsOf to return an ArrayList. The children are that same list, not a
        // copy.
        parent.children = (ArrayList<VideoDetailItem>)VideoListView.itemsOf(listView);
        BaseContentActivity.startTypedActivity(VideoListView.contextOf(listView), parent, 3);
    }
}
