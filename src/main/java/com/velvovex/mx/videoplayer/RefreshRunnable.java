package com.velvovex.mx.videoplayer;

class RefreshRunnable implements Runnable {
    final VideoListFragment fragment;

    RefreshRunnable(VideoListFragment videoListFragment) {
        this.fragment = videoListFragment;
    }

    @Override
    public void run() {
        // Reloads only when needsRefresh is set and PlayerSettings.isAvailable() is true.
        // Otherwise the change is dropped.
        if (this.fragment.needsRefresh && PlayerSettings.isAvailable()) {
            this.fragment.reloadVideos();
        }
    }
}
