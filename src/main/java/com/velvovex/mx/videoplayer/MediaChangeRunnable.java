/*
 * UI-thread runnable that sends one media-library change to the matching fragment action.
 */
package com.velvovex.mx.videoplayer;

class MediaChangeRunnable
        implements Runnable {
    final MediaChangeDispatcher listener;
    final MediaChangeType action;
    final VideoDetailItem item;

    MediaChangeRunnable(MediaChangeDispatcher listener,
                               MediaChangeType action,
                               VideoDetailItem item) {
        this.listener = listener;
        this.action = action;
        this.item = item;
    }

    @Override
    public void run() {
        // INSERT refreshes the item, UPDATE refreshes its title, and DELETE removes the folder;
        // any other change type is ignored.
        switch (this.action) {
            case INSERT:
                VideoListFragment.postRefreshItem(listener.task.fragment, this.item);
                break;
            case UPDATE:
                VideoListFragment.postUpdateTitle(listener.task.fragment, this.item);
                break;
            case DELETE:
                listener.task.fragment.onFolderDeleted(this.item);
                break;
            default:
                break;
        }
    }
}
