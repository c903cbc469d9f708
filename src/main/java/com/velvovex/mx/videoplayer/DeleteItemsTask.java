package com.velvovex.mx.videoplayer;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class DeleteItemsTask extends BackgroundTask {
    final BaseContentFragment host;
    final List selectedItems;
    final ArrayList deletedIds;

    DeleteItemsTask(BaseContentFragment f, List l, ArrayList al) {
        this.host = f;
        this.selectedItems = l;
        this.deletedIds = al;
    }

    @Override
    public void execute() {
        // The type 1 broadcast goes out before any file or history entry is removed.
        BaseContentFragment.sendAction(host, 1, null);
        VideoDetailItem vi;
        for (Iterator iterator = this.selectedItems.iterator(); iterator.hasNext(); ) {
            vi = (VideoDetailItem) iterator.next();
            FileHandle.fromPath(vi.getFilePath()).delete();
            HistoryManager.getInstance().deleteVideo(vi);
            // Ids are kept as strings and deduplicated, so several videos sharing one albumId
            // report that id once.
            if (!this.deletedIds.contains(new StringBuilder().append("").append(vi.albumId).toString()))
                this.deletedIds.add(new StringBuilder().append("").append(vi.getAlbumId()).toString());
        }
    }

    @Override
    public void callback(Exception error) {
        this.host.progressBar.setVisibility(View.GONE);
        BaseContentFragment.sendAction(this.host, 2, this.deletedIds);
        // When every listed video was selected, the screen closes instead of removing rows one by
        // one.
        if (this.selectedItems.size() == this.host.adapter.getVideos().size())
            this.host.finish();
        else
            for (Iterator iterator = this.selectedItems.iterator(); iterator.hasNext(); ) {
                VideoDetailItem vi = (VideoDetailItem) iterator.next();
                this.host.adapter.deleteItem(vi);
            }
        // Edit mode is left and the checks cleared on both branches.
        this.host.updateEditMode(false, null);
        this.host.adapter.clearChecked();
    }
}
