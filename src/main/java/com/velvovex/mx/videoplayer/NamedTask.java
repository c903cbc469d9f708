package com.velvovex.mx.videoplayer;

/**
 * Work for a worker thread only, with no UI callback; the name labels the thread while it runs.
 */
public abstract class NamedTask {
    final String name;

    public NamedTask(String name) {
        this.name = name;
    }

    public abstract void execute();
}
