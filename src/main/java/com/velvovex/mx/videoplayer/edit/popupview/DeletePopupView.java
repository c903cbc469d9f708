/*
 * Shows a centered confirmation dialog listing the media items about to be deleted. The
 * constructor stores the list, and initView then sets the confirmation text, inflates a list
 * layout and gives its RecyclerView a vertical layout manager. It then hands the view to a
 * LoadDeleteItemsTask run through TaskScheduler. That task gets the view itself, and the static
 * accessors below expose the list, the recycler view and the adapter, so all of them must be set
 * before loadData runs.
 */
package com.velvovex.mx.videoplayer.edit.popupview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import com.velvovex.mx.videoplayer.ScreenSize;
import com.velvovex.mx.videoplayer.InfoListAdapter;
import com.velvovex.mx.videoplayer.ListLayoutManager;
import com.velvovex.mx.videoplayer.LoadDeleteItemsTask;
import com.velvovex.mx.videoplayer.R;
import com.velvovex.mx.videoplayer.TaskScheduler;
import com.velvovex.mx.videoplayer.VideoDetailItem;
import com.velvovex.mx.videoplayer.edit.popupview.base.BaseDialogPopupView;

import java.util.List;

public abstract class DeletePopupView extends BaseDialogPopupView
{
    private InfoListAdapter adapter;
    private List<VideoDetailItem> mediaItems;
    private RecyclerView recyclerView;

    // Accessors for the helper classes that fill this view
    public static InfoListAdapter setAdapter(final DeletePopupView view, final InfoListAdapter adapter) {
        view.adapter = adapter;
        return adapter;
    }

    public static List getMediaItems(final DeletePopupView view) {
        return view.mediaItems;
    }

    public static InfoListAdapter getAdapter(final DeletePopupView view) {
        return view.adapter;
    }

    public static RecyclerView getRecyclerView(final DeletePopupView view) {
        return view.recyclerView;
    }
    
    public DeletePopupView(final Context context, final List<VideoDetailItem> mediaItems) {
        super(context);
        this.mediaItems = mediaItems;
        // Must follow the list assignment, because initView ends by scheduling the task that reads
        // mediaItems.
        this.initView(context);
    }
    
    private void initView(final Context context) {
        this.setContent(this.getResources().getString(R.string.delete_content));
        this.recyclerView = this.inflateContent(context, R.layout.popup_list).findViewById(R.style.TextAppearance_Widget_AppCompat_Toolbar_Subtitle);
        final ListLayoutManager layoutManager = new ListLayoutManager(this.getContext());
        layoutManager.setOrientation(ListLayoutManager.VERTICAL);
        // The recycler view is told its size is not fixed.
        this.recyclerView.setHasFixedSize(false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.loadData(context);
    }
    
    private void loadData(final Context context) {
        // Loading is handed to TaskScheduler rather than done inline. The task gets this view and
        // the shared ScreenSize instance for this context.
        TaskScheduler.execute(new LoadDeleteItemsTask(this, ScreenSize.getInstance(context)));
    }
    
    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }
}
