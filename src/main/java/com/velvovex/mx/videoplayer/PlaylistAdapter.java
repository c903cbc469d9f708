/*
 * Binds playable items to RecyclerView rows and chooses the await or slide row layout by type.
 * Each row shows a thumbnail, duration and title, and one selected row is highlighted. Row clicks
 * go through HolderClickListener to the listener given to setListener.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public class PlaylistAdapter extends RecyclerAdapter {
    private Context context;
    private List<PlayableItem> items;
    private int layoutType;
    OnIndexSelectedListener listener;
    /**
     * -1 means no row is highlighted.
     */
    private int selectedIndex = -1;

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        bindHolder((PlaylistViewHolder) holder, position);
    }

    public PlaylistAdapter(Context context, List<PlayableItem> items, int type) {
        this.context = context;
        this.items = items;
        this.layoutType = type;
    }

    public PlaylistViewHolder createHolder(ViewGroup parent, int viewType) {
        // Type 1 gives the await row; any other value gives the slide row.
        if (this.layoutType == 1) {
            return new PlaylistViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.play_await_row, parent, false));
        }
        return new PlaylistViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.play_slide_row, parent, false));
    }

    public void bindHolder(PlaylistViewHolder holder, int index) {
        // The position is stored on the holder so HolderClickListener can report it.
        holder.position = index;
        // Every item must be a VideoDetailItem; any other PlayableItem fails this cast with
        // ClassCastException.
        VideoDetailItem item = (VideoDetailItem) this.items.get(index);
        ThumbnailLoader.getInstance().displayThumbnail(this.context, holder.thumbnail, item, index, R.drawable.common_google_signin_btn_text_dark_normal);
        // The duration view may be absent from a row layout.
        if (holder.duration != null) {
            holder.duration.setText(TimeFormatter.format(item.getDuration()));
        }
        holder.title.setText(item.getDisplayName());
        holder.itemView.setOnClickListener(new HolderClickListener(this));
        // Both branches set a background because a recycled row keeps the one from its last bind.
        if (index == this.selectedIndex) {
            holder.itemView.setBackgroundColor(this.context.getResources().getColor(R.dimen.abc_seekbar_track_background_height_material));
        } else {
            holder.itemView.setBackgroundResource(R.drawable.play_row_background);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return this.items != null ? this.items.size() : 0;
    }

    public void setListener(OnIndexSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        // Rebinds every row, so the old highlight is cleared and the new one drawn.
        notifyDataSetChanged();
    }
}
