package com.velvovex.mx.videoplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.velvovex.mx.videoplayer.PinnedExpandableListAdapter;
import com.velvovex.mx.videoplayer.PinnedGroupClickListener;
import com.velvovex.mx.videoplayer.PinnedHeaderClickListener;
import com.velvovex.mx.videoplayer.PinnedScrollListener;

/**
 * An expandable list whose current group's header stays pinned at the top, pushed up by the next
 * group's header; a tap on a group or on the pinned header expands or collapses it.
 */
public class PinnedExpandableListView extends FrameLayout {

    /** Told which way the list went when a scroll comes to rest. */
    public interface ScrollDirectionListener {
        void onScrollDown();

        void onScrollUp();
    }

    private final ExpandableListView listView;
    private PinnedExpandableListAdapter adapter;
    private AbsListView.OnScrollListener externalScrollListener;
    private ScrollDirectionListener scrollDirectionListener;
    private View pinnedHeader;
    private int clickedGroup = -1;
    private boolean groupClicked;
    private int firstVisibleItem;
    private int lastFirstVisibleItem;

    public PinnedExpandableListView(Context context) {
        this(context, null);
    }

    public PinnedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ExpandableListView(context);
        listView.setOnScrollListener(new PinnedScrollListener(this));
        listView.setOnGroupClickListener(new PinnedGroupClickListener(this));
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ExpandableListView getListView() {
        return listView;
    }

    public void setAdapter(PinnedExpandableListAdapter adapter) {
        this.adapter = adapter;
        adapter.setListView(this);
        listView.setAdapter(adapter);
    }

    public static void setClickedGroup(PinnedExpandableListView view, int group) {
        view.clickedGroup = group;
    }

    public static void setGroupClicked(PinnedExpandableListView view, boolean clicked) {
        view.groupClicked = clicked;
    }

    /** Collapses the group if it is expanded, else expands it, and places the header again. */
    public static void toggleGroup(PinnedExpandableListView view, int group) {
        if (view.listView.isGroupExpanded(group)) {
            view.listView.collapseGroup(group);
        } else {
            view.listView.expandGroup(group);
        }
        updatePinnedHeader(view, view.listView.getFirstVisiblePosition(), true);
    }

    public static AbsListView.OnScrollListener getExternalScrollListener(PinnedExpandableListView view) {
        return view.externalScrollListener;
    }

    public static PinnedExpandableListAdapter getPinnedAdapter(PinnedExpandableListView view) {
        return view.adapter;
    }

    public static ScrollDirectionListener getScrollDirectionListener(PinnedExpandableListView view) {
        return view.scrollDirectionListener;
    }

    public static int getFirstVisibleItem(PinnedExpandableListView view) {
        return view.firstVisibleItem;
    }

    public static void setFirstVisibleItem(PinnedExpandableListView view, int item) {
        view.firstVisibleItem = item;
    }

    public static int getLastFirstVisibleItem(PinnedExpandableListView view) {
        return view.lastFirstVisibleItem;
    }

    public static void setLastFirstVisibleItem(PinnedExpandableListView view, int item) {
        view.lastFirstVisibleItem = item;
    }

    /**
     * Shows the header of the group at the first visible row (the clicked one after a tap), hides
     * it when the adapter says so (state 0), and pushes it up by the overlap with the next group
     * (state 2).
     */
    public static void updatePinnedHeader(PinnedExpandableListView view, int firstVisible, boolean force) {
        if (view.adapter == null) {
            return;
        }
        long packed = view.listView.getExpandableListPosition(firstVisible);
        int group = view.groupClicked ? view.clickedGroup : ExpandableListView.getPackedPositionGroup(packed);
        int child = view.groupClicked ? -1 : ExpandableListView.getPackedPositionChild(packed);
        view.groupClicked = false;
        int state = view.adapter.getPinnedState(group, child);
        if (state == 0) {
            if (view.pinnedHeader != null) {
                view.pinnedHeader.setVisibility(View.GONE);
            }
            return;
        }
        View header = view.adapter.getPinnedHeaderView(group, view.pinnedHeader, view);
        if (header != view.pinnedHeader || force) {
            if (header != view.pinnedHeader) {
                view.removeView(view.pinnedHeader);
                view.addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                view.pinnedHeader = header;
            }
            header.setId(group);
            header.setOnClickListener(new PinnedHeaderClickListener(view));
        }
        header.setVisibility(View.VISIBLE);
        View next = view.listView.getChildAt(1);
        int offset = state == 2 && next != null && next.getTop() < header.getHeight() ? next.getTop() - header.getHeight() : 0;
        header.setTranslationY(offset);
    }
}
