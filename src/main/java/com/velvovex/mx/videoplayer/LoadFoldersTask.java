/*
 * Task that loads every video folder with its videos, sorted, and installs them in the fragment's
 * pager and tabs. execute() fills the folder list, and callback() updates the UI and statistics.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class LoadFoldersTask
        extends BackgroundTask {
    final VideoListFragment fragment;

    List<VideoDetailItem> folders = new ArrayList<>();
    final boolean forceReload;

    LoadFoldersTask(final VideoListFragment videoListFragment,
                    final boolean forceReload) {
        this.fragment = videoListFragment;
        this.forceReload = forceReload;
    }

    @Override
    public void execute() {
        // A media scan runs when no scan time is stored (0) or when the caller forces a reload;
        // otherwise the stored library is used as is.
        if (StoredSettings.getLastScanTime() == 0L ||
                forceReload) {
            MediaLibrary.getInstance().scan(CloudItemType.VIDEO);
        }
        this.folders = FolderRepository.getInstance().getFolders();
        // Each folder gets its videos attached before sorting, so the comparator can use the
        // filled folders.
        for (final VideoDetailItem nextFolder : this.folders) {
            nextFolder.children = (ArrayList) HistoryManager.getInstance().getVideosInFolder(nextFolder.id);
        }
        Collections.sort(this.folders,
                VideoSortUtils.defaultComparator());
    }

    @Override
    public void callback(final Exception e) {
        this.fragment.progressBar.setVisibility(View.GONE);
        // The main folder count event is logged only on a normal load, while the content count
        // below is logged on every load.
        if (!forceReload) {
            ListStats.trackEvent(this.fragment.getContext(),
                    "UF_MainFoldersCount",
                    "" +
                            this.folders.size());
        }
        ContentStats.trackFolderCount(this.fragment.getContext(),
                this.folders.size());
        // With no folders, only the empty state is refreshed, and the pager keeps whatever adapter
        // it had.
        if (this.folders.isEmpty()) {
            this.fragment.updateEmptyState();
        } else {
            this.fragment.adapter.setFolders(this.folders);
            this.fragment.viewPager.setAdapter(this.fragment.adapter);
            this.fragment.tabView.setViewPager(this.fragment.viewPager);
            this.fragment.updateEmptyState();
            // A forced reload leaves edit mode; a normal load instead reloads videos when the
            // player settings report support.
            if (forceReload) {
                VideoListFragment.setEditMode(this.fragment,
                        false,
                        null);
            } else if (PlayerSettings.isSupported()) {
                this.fragment.reloadVideos();
            }
        }
    }
}
