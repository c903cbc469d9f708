package com.velvovex.mx.videoplayer;

/**
 * Work for the UI thread: TaskScheduler calls callback on the main looper, at once or after a delay.
 */
public abstract class AsyncCallback {

    public abstract void callback(Exception e);
}
