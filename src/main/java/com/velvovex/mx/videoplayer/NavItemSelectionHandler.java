/*
 * Handles a navigation pick. It tells the view's pick callback right away, then hands navigation
 * and the list refresh to NavSelectCallback through TaskScheduler.
 */
package com.velvovex.mx.videoplayer;

import com.velvovex.mx.videoplayer.main.navigation.NavigationView;

public class NavItemSelectionHandler implements OnNavItemSelectedListener {
    final NavigationView navigationView;

    public NavItemSelectionHandler(NavigationView view) {
        this.navigationView = view;
    }

    @Override
    public void onItemSelected(int position, NavItem item) {
        // A missing callback does not stop the scheduled navigation below.
        if (NavigationView.getItemClickCallback(this.navigationView) != null) {
            NavigationView.getItemClickCallback(this.navigationView).onItemPicked(item);
        }
        TaskScheduler.schedule(new NavSelectCallback(this, item), 0L, 300L);
    }
}
