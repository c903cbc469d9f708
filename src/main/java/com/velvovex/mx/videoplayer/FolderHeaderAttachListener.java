/*
 * Ties the list's search view to the folder header row. When the header's view attaches, the
 * search view is shown, anchored to that view and refreshed. When it detaches, the search view is
 * hidden and the anchor is cleared. The header is recognised by the holder stored as each row
 * view's tag.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

import com.velvovex.mx.videoplayer.content.video.VideoListView;

public class FolderHeaderAttachListener implements ChildAttachCallback {
    final VideoListView listView;
    public FolderHeaderAttachListener(VideoListView listView) {
            this.listView = listView;
    }

    @Override
    public void onChildViewAttachedToWindow(View v) {
        // VideoItemHolder's constructor sets itself as this tag. Rows that are not folder headers
        // are ignored.
        VideoItemHolder h = (VideoItemHolder) v.getTag();
        if(h != null && h instanceof FolderItemHolder) {
            VideoListView.applySearchViewVisible(listView, true);
            VideoListView.setAnchorView(listView, v);
            VideoListView.refreshSearchView(listView);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View v) {
        VideoItemHolder h = (VideoItemHolder) v.getTag();
        if(h != null && h instanceof FolderItemHolder) {
            VideoListView.applySearchViewVisible(listView, false);
            VideoListView.setAnchorView(listView, null);
        }
    }
}
