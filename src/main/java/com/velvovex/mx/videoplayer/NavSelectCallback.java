/*
 * Runs the later part of a navigation pick. It navigates to the chosen entry with the context from
 * NavigationView.getAppContext, then refreshes the navigation adapter so the rows are rebound.
 */
package com.velvovex.mx.videoplayer;

import com.velvovex.mx.videoplayer.main.navigation.NavigationView;

class NavSelectCallback extends AsyncCallback {
    final NavItemSelectionHandler owner;
    final NavItem item;

    NavSelectCallback(NavItemSelectionHandler navItemSelectionHandler, NavItem navItem) {
        this.owner = navItemSelectionHandler;
        this.item = navItem;
    }

    @Override
    public void callback(Exception ex) {
        NavigationHelper.navigate(NavigationView.getAppContext(this.owner.navigationView), this.item);
        // With no adapter, navigation still happens but nothing is refreshed.
        if (NavigationView.getAdapter(this.owner.navigationView) != null) {
            NavigationView.getAdapter(this.owner.navigationView).notifyDataSetChanged();
        }
    }
}
