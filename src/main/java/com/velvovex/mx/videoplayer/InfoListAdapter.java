/*
 * Binds InfoItem rows into a RecyclerView, using two row layouts chosen by InfoItem.kind: kind 0
 * shows a title and a value, kind 1 a single title. Through OnHeightChangeListener it reports the
 * measured height of the first value row drawn, which the delete list uses to size itself. The
 * heightReported flag is shared by all rows, so that report happens at most once per adapter.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class InfoListAdapter extends RecyclerAdapter {
    /**
     * True until the first height report, then cleared so that later rows do not report again.
     */
    boolean heightReported = true;
    OnHeightChangeListener listener;
    private Context context;
    private List<InfoItem> items = new ArrayList();

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createHolder(parent, type);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, int position) {
        bindItem((InfoViewHolder) viewHolder, position);
    }

    public InfoListAdapter(Context context, List<InfoItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(OnHeightChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Type 0 inflates the value layout and finds both text views. Type 1 inflates the title layout
     * and finds only the title. Any other type returns null.
     */
    public InfoViewHolder createHolder(ViewGroup parent, int type) {
        InfoViewHolder holder = null;
        if (type == 0) {
            View v2 = LayoutInflater.from(context).inflate(R.layout.item_info_value, parent, false);
            holder = new InfoViewHolder(this, v2);
            holder.titleView = v2.findViewById(R.style.TextAppearance_Widget_AppCompat_Toolbar_Title);
            holder.valueView = v2.findViewById(R.style.Theme_AppCompat);
        } else if (type == 1) {
            View v2 = LayoutInflater.from(context).inflate(R.layout.item_info_title, parent, false);
            holder = new InfoViewHolder(this, v2);
            holder.titleView = v2.findViewById(R.style.TextAppearance_Widget_AppCompat_Toolbar_Title);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no position is ever bound or typed against it.
        return (items == null || items.isEmpty()) ? 0 : items.size();
    }

    public void bindItem(final InfoViewHolder holder, int position) {
        InfoItem item = items.get(position);
        if (item.kind == 0) {
            holder.titleView.setText(item.title);
            holder.valueView.setText(item.value);
            // Reports the measured row height once, on the first pre-draw of a value row
            holder.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (listener != null && heightReported) {
                        listener.onHeightChanged(holder.itemView.getMeasuredHeight());
                        heightReported = false;
                    }
                    // Each registered listener removes itself after its first pre-draw, so it
                    // fires at most once.
                    holder.itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
        }
        // This runs for both kinds, and header rows get only their title here.
        holder.titleView.setText(item.title);
    }

    @Override
    public int getItemViewType(int position) {
        // Must return 0 or 1 to match createHolder.
        return items.get(position).kind;
    }
}
