/*
 * Click handler for one popup row that forwards the row's value to the popup listener and then
 * closes the popup.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

class ItemClickListener
        implements android.view.View.OnClickListener {
    final int position;
    final ItemPopupWindow popup;

    ItemClickListener(final ItemPopupWindow popup, final int position) {
        this.popup = popup;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        // With no listener set, the click only dismisses the popup.
        if (popup.listener != null) {
            popup.listener.onItemSelected(this.position);
        }
        popup.dismiss();
    }
}
