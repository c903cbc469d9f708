/*
 * Replaces the list's default group-click handling. It records the clicked group, marks that a
 * group click happened, and toggles the group through PinnedExpandableListView's helpers.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;
import android.widget.ExpandableListView;

import com.velvovex.mx.videoplayer.widget.PinnedExpandableListView;

public class PinnedGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final PinnedExpandableListView listView;

    public PinnedGroupClickListener(PinnedExpandableListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        PinnedExpandableListView.setClickedGroup(listView, groupPosition);
        PinnedExpandableListView.setGroupClicked(listView, true);
        PinnedExpandableListView.toggleGroup(listView, groupPosition);
        // Returning true consumes the click, so ExpandableListView does not also expand or
        // collapse the group and undo the toggle.
        return true;
    }
}
