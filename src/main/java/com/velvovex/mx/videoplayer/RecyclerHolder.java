package com.velvovex.mx.videoplayer;

import android.view.View;

/**
 * Holder of the video list rows.
 */
public class RecyclerHolder extends RecyclerViewHolder {

    public RecyclerHolder(View itemView) {
        super(itemView);
    }
}
