/*
 * Routes taps on menu entries to the popup's controller, using the Integer tag on the tapped view:
 * 0 plays, 1 shows details, 2 shows mark options, 3 renames and 4 deletes. These match the numbers
 * initClickItems adds. Any other tag does nothing.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

import com.velvovex.mx.videoplayer.edit.popupview.MenuPopupView;

public class MenuClickListener implements View.OnClickListener {
    final MenuPopupView view;

    public MenuClickListener(MenuPopupView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        switch ((Integer) v.getTag()) {
            case 0:
                MenuPopupView.getController(this.view).playItem();
                break;
            case 1:
                MenuPopupView.getController(this.view).showDetail();
                break;
            case 2:
                MenuPopupView.getController(this.view).showMarkOptions();
                break;
            case 3:
                MenuPopupView.getController(this.view).showRename();
                break;
            case 4:
                MenuPopupView.getController(this.view).deleteItem();
        }

    }
}
