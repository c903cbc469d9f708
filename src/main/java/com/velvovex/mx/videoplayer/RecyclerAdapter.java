package com.velvovex.mx.videoplayer;

import android.view.ViewGroup;

/**
 * Adapter of RecyclerViewHolder rows; raw subclasses override its on*ViewHolder pair.
 */
public abstract class RecyclerAdapter<VH extends RecyclerViewHolder> extends BaseRecyclerAdapter<VH> {

    // Declared again so that the raw subclasses' (RecyclerViewHolder, int) methods override them.
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
