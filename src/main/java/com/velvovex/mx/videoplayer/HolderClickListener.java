/*
 * Turns a click on a playlist row into an index selection, reading the row position from the
 * holder stored as the view's tag.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

class HolderClickListener implements View.OnClickListener {
    final PlaylistAdapter adapter;

    HolderClickListener(PlaylistAdapter playlistAdapter) {
        this.adapter = playlistAdapter;
    }

    @Override
    public void onClick(View view) {
        // The adapter's listener is read at click time, so one set after binding still receives
        // clicks.
        if (this.adapter.listener != null) {
            this.adapter.listener.onIndexSelected(((PlaylistViewHolder) view.getTag()).position);
        }
    }
}
