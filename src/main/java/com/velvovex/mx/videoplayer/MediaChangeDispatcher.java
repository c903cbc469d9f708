package com.velvovex.mx.videoplayer;

class MediaChangeDispatcher implements MediaChangeListener {
    final RegisterChangeListenerTask task;

    MediaChangeDispatcher(final RegisterChangeListenerTask task) {
        this.task = task;
    }

    @Override
    public void onMediaChanged(final MediaChangeType actionWrap, final VideoDetailItem videoItem) {
        Logger.info("UI.MainFragment", "onchange:" + actionWrap + ",item:" + videoItem.toString());
        task.fragment.getActivity().runOnUiThread(new MediaChangeRunnable(this, actionWrap,
                videoItem));
    }
}
