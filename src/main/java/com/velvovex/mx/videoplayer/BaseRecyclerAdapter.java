/*
 * Routes RecyclerView's create and bind calls to createHolder and bindHolder, so subclasses
 * override those two.
 */
package com.velvovex.mx.videoplayer;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * RecyclerView adapter that makes and binds rows in createHolder/bindHolder by default.
 */
public abstract class BaseRecyclerAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * The default gives no holder, so a subclass must override this to return one.
     */
    public VH createHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public void bindHolder(VH holder, int position) {
    }
}
