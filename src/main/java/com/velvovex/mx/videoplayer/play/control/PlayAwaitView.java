/*
 * Shows a panel with a clickable icon, a clickable label, a progress indicator and a horizontal
 * list that is filled asynchronously. init inflates the layout, finds the views and wires up the
 * clicks. Clicking the icon calls onReplay on the listener and clicking the label calls
 * onPlayNext; with no listener set, clicks do nothing. setAwaitViewShow makes the panel visible,
 * queues a LoadItemsTask built with this view, and reports that the panel was shown.
 * setAwaitViewHide hides it again. The static getters give code holding the view its history
 * manager, context, list and listener.
 */
package com.velvovex.mx.videoplayer.play.control;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovex.mx.videoplayer.HistoryManager;
import com.velvovex.mx.videoplayer.ListLayoutManager;
import com.velvovex.mx.videoplayer.LoadItemsTask;
import com.velvovex.mx.videoplayer.PlayAwaitListener;
import com.velvovex.mx.videoplayer.PlayEventReporter;
import com.velvovex.mx.videoplayer.R;
import com.velvovex.mx.videoplayer.TaskScheduler;

public class PlayAwaitView extends FrameLayout implements View.OnClickListener {

    private HistoryManager manager;
    private Context hostContext;
    private ImageView iconView;
    private RecyclerView recyclerView;
    private TextView labelView;
    private View progressView;
    private PlayAwaitListener listener;

    public PlayAwaitView(Context context) {
        super(context);
        init(context);
    }

    public PlayAwaitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayAwaitView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.hostContext = context;
        // Holds the HistoryManager singleton, which is exposed through getManager.
        this.manager = HistoryManager.getInstance();
        LayoutInflater.from(this.hostContext).inflate(R.layout.play_await, this);
        this.recyclerView = this.findViewById(R.style.Base_TextAppearance_AppCompat_SearchResult);
        this.iconView = this.findViewById(R.style.Base_TextAppearance_AppCompat_Widget_DropDownItem);
        this.progressView = this.findViewById(R.style.Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item);
        this.labelView = this.findViewById(R.style.Base_Theme_AppCompat_CompactMenu);
        // Only the label and the icon get this click listener; the progress view and the list do
        // not.
        this.labelView.setOnClickListener(this);
        this.iconView.setOnClickListener(this);
        ListLayoutManager layoutManager = new ListLayoutManager(this.hostContext);
        // The list scrolls horizontally; the orientation is set before the manager is attached.
        layoutManager.setOrientation(ListLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(layoutManager);
    }

    public static HistoryManager getManager(PlayAwaitView playAwaitView) {
        return playAwaitView.manager;
    }

    public static Context getHostContext(PlayAwaitView playAwaitView) {
        return playAwaitView.hostContext;
    }

    public static RecyclerView getRecyclerView(PlayAwaitView playAwaitView) {
        return playAwaitView.recyclerView;
    }

    public static PlayAwaitListener getListener(PlayAwaitView playAwaitView) {
        return playAwaitView.listener;
    }

    public void onClick(View v) {
        // Ids other than the icon's and the label's are ignored.
        switch (v.getId()) {
            case R.style.Base_TextAppearance_AppCompat_Widget_DropDownItem:
                if (this.listener != null) {
                    this.listener.onReplay();
                    return;
                }
                return;
            case R.style.Base_Theme_AppCompat_CompactMenu:
                if (this.listener != null) {
                    this.listener.onPlayNext();
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void setListener(PlayAwaitListener listener) {
        this.listener = listener;
    }

    /**
     * searching swaps the icon for the progress view, and showText false hides the label. For
     * example, (true, false) shows the progress view and hides both the icon and the label.
     */
    public void setAwaitViewShow(boolean searching, boolean showText) {
        int labelVisibility = View.VISIBLE;
        // Everything below runs only when the panel is not already visible, so repeated calls
        // while it is shown neither reload the list nor report again.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
            this.iconView.setVisibility(searching ? View.INVISIBLE : View.VISIBLE);
            this.progressView.setVisibility(searching ? View.VISIBLE : View.INVISIBLE);
            if (!showText) {
                labelVisibility = View.INVISIBLE;
            }
            this.labelView.setVisibility(labelVisibility);
            // INVISIBLE keeps the list's space in the layout while its contents load.
            this.recyclerView.setVisibility(View.INVISIBLE);
            this.loadData();
            PlayEventReporter.reportAwaitShown(this.hostContext);
        }
    }

    public void setAwaitViewHide() {
        // GONE makes the next setAwaitViewShow pass its visibility check, reload the list and
        // report again.
        this.setVisibility(View.GONE);
    }

    private void loadData() {
        // The task runs through TaskScheduler and receives this view.
        TaskScheduler.execute(new LoadItemsTask(this));
    }
}
