/*
 * Background task that fills the detail popup. execute builds the labelled rows for the popup's
 * media item. callback sizes the RecyclerView from sample row heights, then attaches a new
 * InfoListAdapter. The height is worked out from measured samples rather than from drawn rows, so
 * it is set before any row is bound.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.velvovex.mx.videoplayer.edit.popupview.DetailPopupView;

import java.util.ArrayList;
import java.util.List;

public class LoadDetailItemsTask extends BackgroundTask {
    final DetailPopupView view;
    final Context context;
    List<InfoItem> items;

    public LoadDetailItemsTask(DetailPopupView view, Context context) {
        // Starts empty, so callback still has a list to size and bind even if execute leaves it
        // unchanged.
        this.items = new ArrayList();
        this.view = view;
        this.context = context;
    }

    @Override
    public void execute() {
        this.items = InfoItems.buildItems(this.view.getContext(), DetailPopupView.getMediaItem(this.view));
    }

    @Override
    public void callback(Exception e) {
        Logger.debug("DetailPopupView", "item size:" + this.items.size());
        View assistView = LayoutInflater.from(this.context).inflate(R.layout.item_info_title, null);
        View mainView = LayoutInflater.from(this.context).inflate(R.layout.item_info_value, null);
        // These detached sample rows are measured with UNSPECIFIED, so they report their natural
        // height, which is then used for every row of the same kind.
        assistView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mainView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int h = 0;

        int height;
        // Example: 8 value rows of 100 px and 4 header rows of 60 px sum to 1040, and adding three
        // value rows gives 1340.
        for (height = 0; height < this.items.size(); ++height) {
            if (this.items.get(height).kind == 0) {
                h += mainView.getMeasuredHeight();
            } else {
                h += assistView.getMeasuredHeight();
            }
        }

        // Room for three more rows beyond the content
        height = h + mainView.getMeasuredHeight() * 3;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) DetailPopupView.getRecyclerView(this.view).getLayoutParams();
        // Without existing layout params this falls back to full width, and the height is
        // overwritten just below.
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }

        lp.height = height;
        DetailPopupView.getRecyclerView(this.view).setLayoutParams(lp);
        DetailPopupView.setAdapter(this.view, new InfoListAdapter(this.view.getContext(), this.items));
        DetailPopupView.getRecyclerView(this.view).setAdapter(DetailPopupView.getAdapter(this.view));
    }
}
