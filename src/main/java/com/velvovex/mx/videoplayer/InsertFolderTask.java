/*
 * Task that inserts one newly seen folder into the list adapter at its sorted position. execute()
 * gathers the sorted folders and the folder's videos, and callback() uses them to update the
 * fragment.
 */
package com.velvovex.mx.videoplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class InsertFolderTask
        extends BackgroundTask {
    final VideoListFragment fragment;

    /**
     * These start empty, so if execute() failed before assigning them, callback() finds no match
     * and changes nothing.
     */
    List<VideoDetailItem> allFolders = new ArrayList();
    List<VideoDetailItem> folderItems = new ArrayList();
    final VideoDetailItem folder;

    InsertFolderTask(final VideoListFragment videoListFragment,
                     final VideoDetailItem folder) {
        this.fragment = videoListFragment;
        this.folder = folder;
    }

    @Override
    public void execute() {
        // Sorting with the same default comparator as the full load keeps the index found below
        // consistent with the existing tab order.
        this.allFolders = HistoryManager.getInstance().getAllFolders();
        Collections.sort(this.allFolders,
                VideoSortUtils.defaultComparator());
        this.folderItems = HistoryManager.getInstance().getVideosInFolder(this.folder.id);
    }

    @Override
    public void callback(final Exception e) {
        // Matching is by id, because the incoming folder object need not be the same instance as
        // the one in the fetched list.
        for (final VideoDetailItem nextFolder : this.allFolders) {
            if (nextFolder.id.equals(this.folder.id)) {
                Logger.verbose("UI.MainFragment",
                        "insert folder pos:" +
                                this.allFolders.indexOf(nextFolder));
                // For example, sorted folders [A, B, C] with target B insert at index 1. The
                // children list must be an ArrayList at runtime for the cast below.
                final int folderIndex = this.allFolders.indexOf(nextFolder);
                nextFolder.children = (ArrayList) this.folderItems;
                this.fragment.adapter.insertFolder(nextFolder,
                        folderIndex);
                this.fragment.updateEmptyState();
                this.fragment.reloadAdapter();
                break;
            }
        }
    }
}
