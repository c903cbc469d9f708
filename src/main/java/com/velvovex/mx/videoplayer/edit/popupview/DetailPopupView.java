/*
 * Shows a centered dialog titled with one item's display name and a list of that item's details.
 * The constructor stores the item, and initView then sets the title, clears the content text,
 * inflates a list with a vertical layout manager and sets a top margin on the operate view. It
 * then schedules a LoadDetailItemsTask with this view and the context. The static accessors expose
 * the item, the recycler view and the adapter.
 */
package com.velvovex.mx.videoplayer.edit.popupview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.velvovex.mx.videoplayer.InfoListAdapter;
import com.velvovex.mx.videoplayer.ListLayoutManager;
import com.velvovex.mx.videoplayer.LoadDetailItemsTask;
import com.velvovex.mx.videoplayer.R;
import com.velvovex.mx.videoplayer.TaskScheduler;
import com.velvovex.mx.videoplayer.VideoDetailItem;
import com.velvovex.mx.videoplayer.edit.popupview.base.BaseDialogPopupView;

public abstract class DetailPopupView extends BaseDialogPopupView
{
    private InfoListAdapter adapter;
    private VideoDetailItem mediaItem;
    private RecyclerView recyclerView;

    // Accessors for the helper classes that fill this view
    public static VideoDetailItem getMediaItem(final DetailPopupView view) {
        return view.mediaItem;
    }

    public static InfoListAdapter setAdapter(final DetailPopupView view, final InfoListAdapter adapter) {
        view.adapter = adapter;
        return adapter;
    }

    public static RecyclerView getRecyclerView(final DetailPopupView view) {
        return view.recyclerView;
    }

    public static InfoListAdapter getAdapter(final DetailPopupView view) {
        return view.adapter;
    }
    
    public DetailPopupView(final Context context, final VideoDetailItem mediaItem) {
        super(context);
        this.mediaItem = mediaItem;
        // Runs after mediaItem is set, because initView reads the item's display name first. A
        // null item therefore fails here with a NullPointerException.
        this.initView(context);
    }
    
    private void initView(final Context context) {
        this.setTitle(this.mediaItem.getDisplayName());
        this.setContent(null);
        this.recyclerView = this.inflateContent(context, R.layout.popup_list).findViewById(R.style.TextAppearance_Widget_AppCompat_Toolbar_Subtitle);
        final ListLayoutManager layoutManager = new ListLayoutManager(this.getContext());
        layoutManager.setOrientation(ListLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
        // The cast assumes the operate view's parent is a LinearLayout; any other parent throws
        // ClassCastException.
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.getOperateView().getLayoutParams();
        // getDimension returns pixels as a float, and the cast truncates it, so for example 12.7
        // becomes a 12 px margin.
        layoutParams.topMargin = (int)this.getContext().getResources().getDimension(R.string.exo_controls_fastforward_description);
        // The params are set again so that the changed margin is applied.
        this.getOperateView().setLayoutParams(layoutParams);
        this.loadData(context);
    }
    
    private void loadData(final Context context) {
        // Unlike the delete dialog, this task receives the context itself rather than a screen
        // size.
        TaskScheduler.execute(new LoadDetailItemsTask(this, context));
    }
    
    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }
}
