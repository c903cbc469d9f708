/*
 * Runnable that calls refresh() on its host each time it runs, so a refresh can be handed over as
 * a task.
 */
package com.velvovex.mx.videoplayer;

class DelayedRunner
        implements Runnable {
    final DelayedRefreshHost owner;

    DelayedRunner(final DelayedRefreshHost owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.refresh();
    }
}
