/*
 * Holder for a grid cell, inflated from video_grid_item. It adds nothing to the shared video row
 * fields.
 */
package com.velvovex.mx.videoplayer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class GridItemHolder extends VideoItemHolder {
    public GridItemHolder(View itemView) {
        super(itemView);
    }

    public static View inflateGridItem(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.video_grid_item, parent, false);
    }
}
