package com.velvovex.mx.videoplayer;

import java.util.concurrent.Future;

/**
 * Work for a worker thread: TaskScheduler runs execute there, then callback on the UI thread with
 * the exception execute threw, or null. A cancelled task gets no callback.
 */
public abstract class BackgroundTask extends AsyncCallback {
    private volatile boolean cancelled;
    /** The pending run, set by TaskScheduler. */
    volatile Future<?> future;

    public abstract void execute() throws Exception;

    public void cancel(boolean mayInterruptIfRunning) {
        this.cancelled = true;
        Future<?> pending = this.future;
        if (pending != null) {
            pending.cancel(mayInterruptIfRunning);
        }
    }

    public boolean isCancelled() {
        return this.cancelled;
    }
}
