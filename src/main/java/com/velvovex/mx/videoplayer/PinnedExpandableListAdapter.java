/*
 * Adapter base for an expandable list with a pinned group header. Subclasses supply the header
 * view, and getPinnedState tells the list whether to hide, show or push up that header.
 * setListView must be called before getListView or getPinnedState is used. state holds the last
 * scroll state passed in through setState.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.velvovex.mx.videoplayer.widget.PinnedExpandableListView;

public abstract class PinnedExpandableListAdapter extends BaseExpandableListAdapter
{
    protected PinnedExpandableListView listView;
    protected int state = 0;

    public abstract View getPinnedHeaderView(int position, View view, ViewGroup viewgroup);

    public void setState(int state)
    {
        this.state = state;
    }

    public void setListView(PinnedExpandableListView listView) {
        this.listView = listView;
    }

    public ExpandableListView getListView()
    {
        return listView.getListView();
    }

    // 0: 不显示; 1: 正常显示; 2: 下一组紧随其后，需要被顶起
    public int getPinnedState(int groupPosition, int childPosition)
    {
        int result = 0;
        if(groupPosition >= 0 && getListView() != null)
        {
            if(childPosition < 0)
            {
                // For a group row, the header stays hidden when there is no visible child or when
                // the first child sits exactly at the top.
                View firstChild = getListView().getChildAt(0);
                if(firstChild == null || firstChild.getTop() == 0)
                    return result;
            }
            long packedPosition = childPosition < 0
                    ? ExpandableListView.getPackedPositionForGroup(groupPosition)
                    : ExpandableListView.getPackedPositionForChild(groupPosition, childPosition);
            int flatPosition = getListView().getFlatListPosition(packedPosition);
            // Checks the row just after the given position. If that row is in a different group,
            // the result is 2, so the header is pushed up. If it is in the same group, the result
            // is 1. If no row exists, its packed group is -1, which also gives 1. Example: a last
            // child of group 2 followed by group 3's header returns 2.
            int nextGroup = ExpandableListView.getPackedPositionGroup(getListView().getExpandableListPosition(flatPosition + 1));
            result = nextGroup >= 0 && nextGroup != groupPosition ? 2 : 1;
        }
        return result;
    }
}
