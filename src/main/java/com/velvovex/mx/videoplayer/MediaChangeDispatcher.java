/*
 * Media-library listener that moves each change onto the UI thread of the fragment's activity.
 */
package com.velvovex.mx.videoplayer;

class MediaChangeDispatcher implements MediaChangeListener {
    final RegisterChangeListenerTask task;

    MediaChangeDispatcher(final RegisterChangeListenerTask task) {
        this.task = task;
    }

    @Override
    public void onMediaChanged(final MediaChangeType type, final VideoDetailItem folder) {
        Logger.info("UI.MainFragment", "onchange:" + type + ",item:" + folder.toString());
        // The fragment is reached through the registering task. The fragment must still have an
        // activity here, or the call fails.
        task.fragment.getActivity().runOnUiThread(new MediaChangeRunnable(this, type,
                folder));
    }
}
