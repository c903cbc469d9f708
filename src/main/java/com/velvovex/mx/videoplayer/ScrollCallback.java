package com.velvovex.mx.videoplayer;

import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener of the app's RecyclerViews.
 */
public abstract class ScrollCallback extends RecyclerView.OnScrollListener {
}
