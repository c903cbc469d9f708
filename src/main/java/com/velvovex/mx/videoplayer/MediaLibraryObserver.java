/*
 * Content observer that delays and merges media-library changes into one refresh task on the
 * fragment's handler.
 */
package com.velvovex.mx.videoplayer;

import android.database.ContentObserver;
import android.os.Handler;

class MediaLibraryObserver
        extends ContentObserver {
    final VideoListFragment fragment;
    final Runnable refreshTask;

    MediaLibraryObserver(final VideoListFragment videoListFragment,
                         final Handler handler,
                         final Runnable refreshTask) {
        super(handler);
        this.fragment = videoListFragment;
        this.refreshTask = refreshTask;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Changes are acted on only when the player settings report support or the fragment has
        // flagged that it needs a refresh.
        if (PlayerSettings.isSupported() || fragment.needsRefresh) {
            // Removing the pending task before posting means a burst of changes yields one
            // refresh, 5000 ms after the last change. For example, changes at 0 s and 3 s refresh
            // at 8 s.
            this.fragment.handler.removeCallbacks(refreshTask);
            this.fragment.handler.postDelayed(refreshTask, 5000);
            Logger.debug("UI.MainFragment", "content-observer: Media Library changes, will refresh content");
        }
    }
}
