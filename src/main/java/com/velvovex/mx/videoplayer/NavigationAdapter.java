/*
 * RecyclerView adapter for the navigation list. It binds each NavItem's title, icon, badge and
 * group divider, and sends clicks to the selection listener through NavItemClickListener.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class NavigationAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    private Context context;

    private List<NavItem> items;

    /**
     * Package-visible so the click listener can reach it; it may be null until setListener() is
     * called.
     */
    OnNavItemSelectedListener listener;

    public NavigationAdapter(Context context, List<NavItem> itemList) {
        this.context = context;
        this.items = itemList;
    }

    public void setListener(OnNavItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's group is used as the view type, although every type inflates the same layout.
        return items.get(position).getGroup();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Builds the same navigation row layout for every view type.
        return new NavViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.item_navigation, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {

        NavItem item = items.get(position);
        NavViewHolder holder = (NavViewHolder) viewHolder;

        // A title resource that cannot be set leaves the row with empty text instead of failing
        // the bind.
        try {
            holder.title.setText(item.getTitleRes());
        } catch (Exception e) {
            holder.title.setText("");
        }

        holder.icon.setImageResource(item.getIconRes());

        // The badge appears only on the action-24 item, and only while the favorite red point flag
        // is stored; NavigationHelper clears that flag when this item is chosen.
        if (item.getActionType() == 24 && StoredSettings.hasFavoriteRedPoint()) {
            holder.badge.setVisibility(View.VISIBLE);
        } else {
            holder.badge.setVisibility(View.GONE);
        }

        // a divider marks the first item of each new group
        if (position != 0 && items.get(position - 1).getGroup() != items.get(position).getGroup()) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        // A new listener is made on each bind so it carries the current position and item.
        holder.itemView.setOnClickListener(new NavItemClickListener(this, position, item));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }

}
