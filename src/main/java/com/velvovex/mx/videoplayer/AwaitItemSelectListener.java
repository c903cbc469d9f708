/*
 * Forwards a tap on an await-list row to the PlayAwaitView's listener, passing the task's whole
 * loaded list and the tapped index. It then reports the selection with the list size.
 */
package com.velvovex.mx.videoplayer;

import com.velvovex.mx.videoplayer.play.control.PlayAwaitView;

class AwaitItemSelectListener implements OnIndexSelectedListener {
    final LoadItemsTask task;

    AwaitItemSelectListener(LoadItemsTask loadItemsTask) {
        this.task = loadItemsTask;
    }

    @Override
    public void onIndexSelected(int index) {
        // The report below still runs when no listener is set.
        if (PlayAwaitView.getListener(this.task.owner) != null) {
            PlayAwaitView.getListener(this.task.owner).onItemSelected(this.task.items, index);
        }
        PlayEventReporter.reportAwaitItemSelected(PlayAwaitView.getHostContext(this.task.owner), this.task.items.size(), index);
    }
}
