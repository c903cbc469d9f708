/*
 * Handles taps on a video row and its more button for ContentVideoAdapter. Outside check mode it
 * reports the item to the adapter's listener, as a more click or an item click depending on the
 * view id. In check mode it flips the row's checked flag and icon, updates the adapter's
 * checkedIds and reports the whole list.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

class VideoItemClickListener extends SafeClickListener {
    final ContentVideoAdapter adapter;
    VideoItemClickListener( ContentVideoAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onSafeClick(View view) {
        // With no listener set, taps do nothing, and that includes checking.
        if(adapter.listener != null) {
            VideoItemHolder holder = (VideoItemHolder) view.getTag();
            VideoDetailItem item = (VideoDetailItem) holder.item;
            if (!adapter.checkMode) {
                if (view.getId() == R.style.Base_Widget_AppCompat_ActionButton_CloseMode) {
                    adapter.listener.onMoreClick(item);
                } else {
                    adapter.listener.onItemClick(item);
                }
            }  else {
                // The icon is chosen from the old flag before it flips, so a row becoming checked
                // gets the same image bindHolder draws for checked rows.
                holder.checkIcon
                        .setImageResource(holder.checked ? R.drawable.notification_bg_normal_pressed
                                : R.drawable.notification_icon_background);
                holder.checked = !holder.checked;

                if(holder.checked) {
                    adapter.checkedIds.add(item.getId());
                } else {
                    adapter.checkedIds.remove(item.getId());
                }

                adapter.listener.onCheckedChanged(adapter.checkedIds);
            }
        }
    }
}
