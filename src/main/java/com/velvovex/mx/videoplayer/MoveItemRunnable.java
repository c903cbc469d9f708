/*
 * Defers one move of a playlist entry from one index to another, applied to the host's playlist
 * items when run.
 */
package com.velvovex.mx.videoplayer;

class MoveItemRunnable implements Runnable {
    final DelayedRefreshHost owner;
    final int fromIndex;
    final int toIndex;

    MoveItemRunnable(DelayedRefreshHost host, int fromIndex, int toIndex) {
        this.owner = host;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    @Override
    public void run() {
        // The list is fetched when run, while both indexes are fixed at construction.
        this.owner.moveItem(this.owner.playlist.getItems(), null, this.fromIndex, this.toIndex);
    }
}
