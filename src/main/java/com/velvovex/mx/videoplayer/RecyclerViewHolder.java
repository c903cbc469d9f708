package com.velvovex.mx.videoplayer;

import android.view.View;

/**
 * Holder of the rows that a RecyclerAdapter shows.
 */
public class RecyclerViewHolder extends BaseViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
