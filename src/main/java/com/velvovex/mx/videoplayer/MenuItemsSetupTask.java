/*
 * When run, calls initClickItems on the menu popup's controller, which for MenuOperator adds the
 * entries tagged 0 to 4.
 */
package com.velvovex.mx.videoplayer;

import com.velvovex.mx.videoplayer.edit.popupview.MenuPopupView;

public class MenuItemsSetupTask implements Runnable {
    final MenuPopupView view;

    public MenuItemsSetupTask(MenuPopupView view) {
        this.view = view;
    }

    @Override
    public void run() {
        MenuPopupView.getController(this.view).initClickItems();
    }
}
