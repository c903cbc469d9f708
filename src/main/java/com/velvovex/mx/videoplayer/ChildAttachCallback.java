package com.velvovex.mx.videoplayer;

import android.support.v7.widget.RecyclerView;

/**
 * Told when a row is attached to or detached from a RecyclerView.
 */
public interface ChildAttachCallback extends RecyclerView.OnChildAttachStateChangeListener {
}
