/*
 * Holds the child views of one navigation row (icon, title, divider, badge and arrow), found once
 * when the holder is created so binding can reach them directly.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class NavViewHolder extends RecyclerViewHolder {
    public ImageView icon;
    public View arrow;
    public View badge;
    final NavigationAdapter owner;
    public View divider;
    public TextView title;

    public NavViewHolder(NavigationAdapter adapter, View itemView) {
        super(itemView);
        // Ties the holder to the NavigationAdapter that created it.
        owner = adapter;
        icon = itemView.findViewById(R.style.Base_V23_Theme_AppCompat);
        title = itemView.findViewById(R.style.Base_V23_Theme_AppCompat_Light);
        divider = itemView.findViewById(R.style.Base_Widget_AppCompat_Button_Colored);
        badge = itemView.findViewById(R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Menu);
        arrow = itemView.findViewById(R.style.Base_TextAppearance_AppCompat_Widget_Button_Inverse);
    }
}
