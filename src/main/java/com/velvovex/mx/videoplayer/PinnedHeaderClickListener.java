/*
 * Handles taps on the pinned header. The tapped view's id is used as the group position, and that
 * group is recorded and toggled just as a group-row click would be.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

import com.velvovex.mx.videoplayer.widget.PinnedExpandableListView;

public class PinnedHeaderClickListener implements View.OnClickListener {
    final PinnedExpandableListView listView;

    public PinnedHeaderClickListener(PinnedExpandableListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        // For the right group to toggle, the header view's id must equal its group position.
        PinnedExpandableListView.setClickedGroup(listView, v.getId());
        PinnedExpandableListView.setGroupClicked(listView, true);
        PinnedExpandableListView.toggleGroup(listView, v.getId());
    }
}
