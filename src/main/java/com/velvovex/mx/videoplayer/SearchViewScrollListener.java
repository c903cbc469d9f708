package com.velvovex.mx.videoplayer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.velvovex.mx.videoplayer.content.video.VideoListView;

/**
 * Slides the search view along with list scrolling while the header row is present, by changing
 * its top margin. Scrolling down (dy > 0) raises the view until it is fully hidden, at minus its
 * measured height. Scrolling up lowers it until the margin reaches 0.
 */
public class SearchViewScrollListener extends ScrollCallback {
    final VideoListView listView;
    public SearchViewScrollListener(VideoListView listView) {
           this.listView = listView;
    }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Runs only while the header is visible, so the search view's offset follows the header's
        // scrolling.
        if(VideoListView.adapterOf(listView).isHeaderVisible()) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) VideoListView.searchViewOf(listView).getLayoutParams();
            if(dy > 0) {
                // A hidden search view is made visible first so that it can scroll out.
                if( VideoListView.searchViewOf(listView).getVisibility() ==  View.GONE) {
                    VideoListView.applySearchViewVisible(listView, true);
                }
                params.topMargin -= dy;
                // Example: height 120, margin -100 and dy 40 give -140, which is clamped to -120.
                if(Math.abs(params.topMargin) > VideoListView.searchViewOf(listView).getMeasuredHeight()) {
                    params.topMargin = (VideoListView.searchViewOf(listView).getMeasuredHeight() * -1);
                }
            }
            else {
                params.topMargin -= dy;
                // Example: margin -30 and dy -50 give 20, which is clamped to 0.
                if(params.topMargin > 0) {
                    params.topMargin = 0;
                }
            }

            // Setting the params again is what makes the view lay out with the new margin.
            VideoListView.searchViewOf(listView).setLayoutParams(params);
        }
    }


}
