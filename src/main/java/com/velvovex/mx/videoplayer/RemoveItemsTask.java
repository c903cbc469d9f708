/*
 * Task that deletes the chosen videos, updates their folders and records the affected album paths.
 * It then refreshes the fragment, fully if its folder list was not available.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class RemoveItemsTask
        extends BackgroundTask {
    final VideoListFragment fragment;

    final ArrayList paths;
    List<VideoDetailItem> foldersToRemove;
    final List items;
    /**
     * Set in execute() when the adapter had no folders; callback() then reloads everything instead
     * of patching.
     */
    boolean listUnavailable;

    RemoveItemsTask(final VideoListFragment fragment,
                    final List items,
                    final ArrayList paths) {
        this.listUnavailable = false;
        this.foldersToRemove = new ArrayList();
        this.fragment = fragment;
        this.items = items;
        this.paths = paths;
    }

    @Override
    public void execute() {
        // Events 1 and 0 bracket the whole removal: 1 is sent at the start of execute() and 0 at
        // the end of callback().
        VideoListFragment.handleEvent(this.fragment, 1,
                null);
        final List<VideoDetailItem> folders;
        // The adapter's own folder list is edited in place, so removals show up without reloading.
        if (this.fragment.adapter != null &&
                this.fragment.adapter.getFolders() != null &&
                !this.fragment.adapter.getFolders().isEmpty()) {
            folders = this.fragment.adapter.getFolders();
        } else {
            this.listUnavailable = true;
            folders = null;
        }
        for (final VideoDetailItem nextItem : (List<VideoDetailItem>) items) {
            // The file is deleted and the history entry removed even when the folder list is
            // unavailable.
            FileHandle.fromPath(nextItem.getFilePath()).delete();
            HistoryManager.getInstance().deleteVideo(nextItem);
            if (!this.listUnavailable) {
                // only the first folder holding the item is updated
                for (final VideoDetailItem nextFolder : folders) {
                    if (nextFolder.children == null ||
                            !nextFolder.children.contains(nextItem)) {
                        continue;
                    }
                    // A folder that becomes empty is queued for removal rather than removed here,
                    // so the adapter changes happen together in callback().
                    nextFolder.children.remove(nextItem);
                    if (nextFolder.children.isEmpty()) {
                        this.foldersToRemove.add(nextFolder);
                    }
                    break;
                }
            }
            // Album ids are added as strings to the caller's list without duplicates; for example,
            // three videos from album 7 add "7" once.
            if (!paths.contains("" +
                    nextItem.albumId)) {
                this.paths.add("" +
                        nextItem.getAlbumId());
            }
        }
    }

    @Override
    public void callback(final Exception e) {
        VideoListFragment.leaveSelection(this.fragment);
        // Without a usable folder list, a forced full load replaces the partial update.
        if (this.listUnavailable) {
            VideoListFragment.startLoading(this.fragment, true);
        } else {
            this.fragment.progressBar.setVisibility(View.GONE);
            for (final VideoDetailItem nextFolder : this.foldersToRemove) {
                this.fragment.adapter.removeFolder(nextFolder);
            }
            VideoListFragment.setEditMode(this.fragment,
                    false,
                    null);
            this.fragment.adapter.notifyFoldersChanged();
            // The pager adapter is reset only when folders were removed, since the page count
            // changed.
            if (!this.foldersToRemove.isEmpty()) {
                this.fragment.viewPager.setAdapter(this.fragment.adapter);
            }
            this.fragment.tabView.setViewPager(this.fragment.viewPager);
            // If no pages remain the empty state is shown; otherwise the adapter contents are
            // reloaded.
            if (this.fragment.adapter.getCount() == 0) {
                this.fragment.updateEmptyState();
            } else {
                this.fragment.reloadAdapter();
            }
        }
        // Sent on both branches, so event 0 always follows event 1.
        VideoListFragment.handleEvent(this.fragment, 0,
                null);
    }
}
