/*
 * Menu popup callback for the video list: confirm tells the fragment event 0, then by the menu's
 * video state reloads the adapter (3) or turns on edit mode for the menu's media item (4); cancel
 * tells event 1.
 */
package com.velvovex.mx.videoplayer;

import com.velvovex.mx.videoplayer.edit.popupview.MenuPopupView;

class VideoListMenuActionListener
        implements PopupOperateListener {
    final VideoListFragment fragment;
    final MenuPopupView menuView;

    VideoListMenuActionListener(final VideoListFragment videoListFragment, final MenuPopupView menuView) {
        this.fragment = videoListFragment;
        this.menuView = menuView;
    }

    @Override
    public void onConfirm() {
        VideoListFragment.handleEvent(this.fragment, 0,
                null);
        // Other states need only the event sent above.
        switch (this.menuView.getVideoState()) {
            case 3: {
                this.fragment.reloadAdapter();
                break;
            }
            case 4: {
                VideoListFragment.setEditMode(this.fragment,
                        true, this.menuView.getMediaItem());
                break;
            }
            default:
                break;
        }

    }

    @Override
    public void onCancel() {
        VideoListFragment.handleEvent(this.fragment, 1,
                null);
    }
}
