/*
 * Task that registers a media-library change listener tied to the fragment.
 */
package com.velvovex.mx.videoplayer;

class RegisterChangeListenerTask
        extends BackgroundTask {
    final VideoListFragment fragment;

    RegisterChangeListenerTask(final VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        // Each run adds a new dispatcher, so running the task twice registers two listeners.
        MediaLibrary.getInstance().addChangeListener(new MediaChangeDispatcher(this));
    }

    @Override
    public void callback(final Exception e) {
    }
}
