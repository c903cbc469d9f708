/*
 * Holds the views every video row shares (thumbnail, title, duration, play overlay, check icon,
 * more button), plus the bound item and its checked flag. The constructor stores itself as the row
 * view's tag, and the click and attach listeners read that tag.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class VideoItemHolder extends RecyclerHolder {
    public ImageView thumbnail;
    public TextView titleText;
    public TextView durationText;
    public ImageView playOverlay;
    public ImageView checkIcon;
    public ImageView moreButton;
    /**
     * Set by the adapter at bind time, and the click listener casts it to VideoDetailItem.
     */
    public Object item;
    /**
     * Copied from checkedIds at bind time and flipped by the click listener.
     */
    public boolean checked;


    public VideoItemHolder(View itemView) {
        super(itemView);
        itemView.setTag(this);
        titleText = itemView.findViewById(R.style.Platform_AppCompat);
        playOverlay = itemView.findViewById(R.style.Base_Widget_AppCompat_Button_Borderless);
        thumbnail = itemView.findViewById(R.style.Base_Widget_AppCompat_ActionBar_TabView);
        moreButton = itemView.findViewById(R.style.Base_Widget_AppCompat_ActionButton_CloseMode);
        durationText = itemView.findViewById(R.style.Base_Widget_AppCompat_ActionButton_Overflow);
        checkIcon = itemView.findViewById(R.style.Base_Widget_AppCompat_Button);
    }

}
