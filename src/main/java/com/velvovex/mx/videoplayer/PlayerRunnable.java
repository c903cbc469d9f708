package com.velvovex.mx.videoplayer;

/**
 * Moves one entry of the host's playlist from fromIndex to toIndex when run.
 */
class PlayerRunnable implements Runnable {
    final DelayedRefreshHost owner;
    final int fromIndex;
    final int toIndex;

    PlayerRunnable(DelayedRefreshHost delayedRefreshHost, int i, int i2) {
        this.owner = delayedRefreshHost;
        this.fromIndex = i;
        this.toIndex = i2;
    }

    @Override
    public void run() {
        // The second argument is always null here.
        this.owner.moveItem(this.owner.playlist.getItems(), null, this.fromIndex, this.toIndex);
    }
}
