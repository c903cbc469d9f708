/*
 * Background task that fills the delete popup's list. execute turns the popup's media items into
 * name-only rows. callback then creates an InfoListAdapter, stores it on the popup, registers a
 * height listener and attaches the adapter to the popup's RecyclerView. The adapter is stored
 * first because both the listener and the setAdapter call read it back through getAdapter.
 */
package com.velvovex.mx.videoplayer;

import android.widget.FrameLayout;

import com.velvovex.mx.videoplayer.edit.popupview.DeletePopupView;

import java.util.ArrayList;
import java.util.List;

public class LoadDeleteItemsTask extends BackgroundTask {
    final DeletePopupView view;
    final ScreenSize screen;
    List<InfoItem> items = new ArrayList();

    public LoadDeleteItemsTask(DeletePopupView view, ScreenSize screen) {
        this.view = view;
        this.screen = screen;
    }

    @Override
    public void execute() {
        this.items = InfoItems.fromMediaList(DeletePopupView.getMediaItems(this.view));
    }

    @Override
    public void callback(Exception e) {
        Logger.debug("DeletePopupView", "item size:" + DeletePopupView.getMediaItems(this.view).size());
        DeletePopupView.setAdapter(this.view, new InfoListAdapter(this.view.getContext(), this.items));
        DeletePopupView.getAdapter(this.view).setListener(new OnHeightChangeListener() {
            @Override
            public void onHeightChanged(int height) {
                // The list grows with its rows but takes at most a third of the height
                int maxHeight = screen.screenHeight / 3;
                // Example: a row height of 120 and 5 items give 600. On a 1500 px screen the cap
                // is 500, so the list gets 500.
                int h = height * DeletePopupView.getAdapter(LoadDeleteItemsTask.this.view).getItemCount();
                h = h <= maxHeight ? h : maxHeight;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) DeletePopupView.getRecyclerView(view).getLayoutParams();
                layoutParams.height = h;
                DeletePopupView.getRecyclerView(view).setLayoutParams(layoutParams);
            }
        });
        DeletePopupView.getRecyclerView(this.view).setAdapter(DeletePopupView.getAdapter(this.view));
    }
}
