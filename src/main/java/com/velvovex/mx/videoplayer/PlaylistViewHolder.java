/*
 * Holds the thumbnail, duration and title views of one playlist row, plus the adapter position
 * last bound to it.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class PlaylistViewHolder extends RecyclerViewHolder {
    int position;
    ImageView thumbnail;
    TextView duration;
    TextView title;

    public PlaylistViewHolder(View parent) {
        super(parent);
        // Stores the holder as the row's tag, which HolderClickListener reads back on click.
        parent.setTag(this);
        this.thumbnail = parent.findViewById(R.style.Base_Widget_AppCompat_DrawerArrowToggle_Common);
        this.duration = parent.findViewById(R.style.Base_Widget_AppCompat_Light_ActionBar_TabBar);
        this.title = parent.findViewById(R.style.Base_Widget_AppCompat_Light_ActionBar);
    }
}
