package com.velvovex.mx.videoplayer;

class NavigationItemListener implements OnItemPickedListener {
    final VideoListFragment fragment;

    NavigationItemListener(VideoListFragment videoListFragment) {
        this.fragment = videoListFragment;
    }

    /**
     * An open drawer is closed first. Only action types 22 and 24
     * then launch a list, with modes 1 and 2. Other ids only get the drawer handling.
     */
    @Override
    public void onItemPicked(NavItem navItem) {
        if (this.fragment.drawerLayout != null && this.fragment.drawerLayout.isDrawerOpen(this.fragment.navigationView)) {
            this.fragment.drawerLayout.closeDrawer(this.fragment.navigationView);
        }
        if (navItem.getActionType() == 22) {
            // The item carries only a display name taken from resources.
            VideoDetailItem videoDetailItem = new VideoDetailItem();
            videoDetailItem.fileName = this.fragment.getString(R.string.nav_history);
            ActivityLauncher.launch(this.fragment.getContext(), videoDetailItem, 1);
        } else if (navItem.getActionType() == 24) {
            VideoDetailItem videoDetailItem = new VideoDetailItem();
            videoDetailItem.fileName = this.fragment.getString(R.string.nav_favorite);
            ActivityLauncher.launch(this.fragment.getContext(), videoDetailItem, 2);
        }
    }
}
