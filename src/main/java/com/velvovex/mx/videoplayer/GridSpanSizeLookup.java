/*
 * Makes the header row span the full grid width while each video cell takes a single span. It
 * reads each row's type from the list's adapter.
 */
package com.velvovex.mx.videoplayer;

import android.support.v7.widget.GridLayoutManager;

import com.velvovex.mx.videoplayer.content.video.VideoListView;

public class GridSpanSizeLookup extends SpanLookup {
    final VideoListView listView;
    final GridLayoutManager layoutManager;

    public GridSpanSizeLookup(VideoListView listView, GridLayoutManager layoutManager) {
             this.listView = listView;
             this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        int type = VideoListView.adapterOf(listView).getItemViewType(position);
        // Type -1 is the header, so with 3 columns it gets span 3 and every other cell gets 1.
        return type == -1 ? layoutManager.getSpanCount() : 1;
    }
}
