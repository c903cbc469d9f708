/*
 * Task that reloads only the named folder paths and then updates or removes each folder in the
 * adapter.
 */
package com.velvovex.mx.videoplayer;

import java.util.ArrayList;
import java.util.List;

class LoadPathsTask
        extends BackgroundTask {
    final VideoListFragment fragment;

    final List paths;
    List<VideoDetailItem> loaded;

    LoadPathsTask(final VideoListFragment videoListFragment,
                  final List paths) {
        this.loaded = new ArrayList<>();
        this.fragment = videoListFragment;
        this.paths = paths;
    }

    @Override
    public void execute() {
        for (final String nextPath : (List<String>) this.paths) {
            VideoDetailItem nextFolder = FolderRepository.getInstance().getFolder(nextPath);
            // A path with no stored folder becomes a new item whose id is the path, so it can
            // still be matched and removed in callback().
            if (nextFolder == null) {
                nextFolder = new VideoDetailItem();
                nextFolder.id = nextPath;
            }
            nextFolder.children = (ArrayList) HistoryManager.getInstance().getVideosInFolder(nextFolder.id);
            this.loaded.add(nextFolder);
        }
    }

    @Override
    public void callback(final Exception e) {
        for (final VideoDetailItem nextFolder : this.loaded) {
            // A folder with an album count of zero or less is dropped from the adapter; any other
            // is replaced with the fresh copy.
            if (nextFolder.albumCount <= 0) {
                this.fragment.adapter.removeFolder(nextFolder);
                this.fragment.updateEmptyState();
            } else {
                this.fragment.adapter.updateFolder(nextFolder);
            }
        }
        // The adapter is reloaded once after all folders are handled, not once per folder.
        this.fragment.reloadAdapter();
    }
}
