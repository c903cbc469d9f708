/*
 * Relays a click on a navigation row to the adapter's item listener, with the position and entry
 * captured when this listener was created.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

class NavItemClickListener implements View.OnClickListener {
    final NavigationAdapter adapter;
    final int position;
    final NavItem item;

    NavItemClickListener(NavigationAdapter navigationAdapter, int position, NavItem navItem) {
        this.adapter = navigationAdapter;
        this.position = position;
        this.item = navItem;
    }

    @Override
    public void onClick(View view) {
        // The listener is looked up on each click, and the click is dropped when none is set.
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemSelected(this.position, this.item);
        }
    }
}
