/*
 * Row holder for InfoListAdapter. createHolder fills titleView for both kinds, but valueView only
 * for kind-0 rows.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;
import android.widget.TextView;

class InfoViewHolder extends RecyclerViewHolder {
    final InfoListAdapter adapter;
    public TextView titleView;
    public TextView valueView;

    public InfoViewHolder(InfoListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
