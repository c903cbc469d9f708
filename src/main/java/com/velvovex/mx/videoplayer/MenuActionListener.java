/*
 * Handles the result of the per-item menu popup. Confirming and cancelling each send a typed
 * broadcast, and the video state the menu reports decides what follows: state 3 refreshes the
 * item, and state 4 enters edit mode with that item.
 */
package com.velvovex.mx.videoplayer;

import com.velvovex.mx.videoplayer.edit.popupview.MenuPopupView;

class MenuActionListener implements PopupOperateListener {
    final ContentItemCallback owner;
    final MenuPopupView menu;

    MenuActionListener(ContentItemCallback owner, MenuPopupView menu) {
        this.owner = owner;
        this.menu = menu;
    }

    @Override
    public void onConfirm() {
        // Type 0 is sent on every confirm, before the state is checked.
        BaseContentActivity.sendAction(this.owner.host, 0, null);
        switch (this.menu.getVideoState()) {
            case 3:
                Logger.debug("UI.ContentVideoFragment", "refresh item:-----");
                BaseContentActivity.postRefreshItem(this.owner.host, this.menu.getMediaItem());
                break;
            case 4:
                // The menu's item is passed on so the list starts edit mode with that item.
                this.owner.host.updateEditMode(true, this.menu.getMediaItem());
                break;
        }
    }

    @Override
    public void onCancel() {
        BaseContentActivity.sendAction(this.owner.host, 1, null);
    }
}
