/*
 * Deletes the checked videos, first their files and then their history entries, and afterwards
 * updates the screen. execute does the deletion and collects the affected album ids, and callback
 * broadcasts those ids, then removes the items or closes the screen. Both paths end edit mode.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class DeleteItemsTask extends BackgroundTask {
    final BaseContentActivity host;
    final List selectedItems;
    final ArrayList deletedIds;

    DeleteItemsTask(BaseContentActivity host, List selectedItems, ArrayList deletedIds) {
        this.host = host;
        this.selectedItems = selectedItems;
        this.deletedIds = deletedIds;
    }

    @Override
    public void execute() {
        // Type 1 is broadcast before any file is removed; type 2 follows in callback.
        BaseContentActivity.sendAction(host, 1, null);
        VideoDetailItem video;
        for (Iterator iterator = this.selectedItems.iterator(); iterator.hasNext(); ) {
            video = (VideoDetailItem) iterator.next();
            FileHandle.fromPath(video.getFilePath()).delete();
            HistoryManager.getInstance().deleteVideo(video);
            // Album ids are kept as strings without repeats: two videos in album 5 add "5" once.
            if (!this.deletedIds.contains(new StringBuilder().append("").append(video.albumId).toString()))
                this.deletedIds.add(new StringBuilder().append("").append(video.getAlbumId()).toString());
        }
    }

    @Override
    public void callback(Exception error) {
        this.host.progressBar.setVisibility(View.GONE);
        BaseContentActivity.sendAction(this.host, 2, this.deletedIds);
        // When every listed video was selected, the screen closes instead of showing an empty
        // list.
        if (this.selectedItems.size() == this.host.adapter.getVideos().size())
            this.host.finish();
        else
            for (Iterator iterator = this.selectedItems.iterator(); iterator.hasNext(); ) {
                VideoDetailItem video = (VideoDetailItem) iterator.next();
                this.host.adapter.deleteItem(video);
            }
        // Both paths leave edit mode and clear the checks.
        this.host.updateEditMode(false, null);
        this.host.adapter.clearChecked();
    }
}
