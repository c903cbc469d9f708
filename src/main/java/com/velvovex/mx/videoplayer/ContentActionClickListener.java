/*
 * Handles the shared action-bar buttons of the folder screen. Each tap goes first to the host's
 * handleClick, and only unhandled taps reach the common cases: go back or leave edit mode, confirm
 * deletion, and refresh. The nested popup either cancels edit mode or starts the host's deletion.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.view.View;

import com.velvovex.mx.videoplayer.edit.popupview.DeletePopupView;

import java.util.List;

public class ContentActionClickListener extends SafeClickListener {
    public final BaseContentActivity host;

    ContentActionClickListener(BaseContentActivity host) {
        this.host = host;
    }

    @Override
    public void onSafeClick(View v) {
        // A subclass claims a view by returning true, and the switch below is then skipped.
        if (!this.host.handleClick(v)) {
            switch (v.getId()) {
                case R.style.Base_Widget_AppCompat_ProgressBar_Horizontal:
                    // In edit mode this button only leaves edit mode and clears the checks;
                    // otherwise it closes the screen.
                    if (this.host.editMode) {
                        this.host.updateEditMode(false, null);
                        this.host.adapter.clearChecked();
                    } else {
                        this.host.finish();
                    }
                    break;
                case R.style.Platform_AppCompat_Light:
                    // The delete confirmation opens only in edit mode, with the currently checked
                    // videos.
                    if (this.host.editMode) {
                        DeletePopupView view = new DeleteConfirmPopup(this, this.host, this.host.adapter.getCheckedVideos());
                        view.setTitle(this.host.getResources().getString(R.string.tip_confirm_delete_videos));
                        ViewUtils.addFragment(this.host, new PopupFragment(view));
                    }
                    break;
                case R.style.Base_V12_Widget_AppCompat_EditText:
                    // Reloads through the same path as the first load and records the click with
                    // the page id.
                    this.host.loadData(true);
                    ListStats.onEvent(this.host, "UF_ContentClickRefresh", this.host.getPageId());
                    break;
            }
        }
    }

    public static class DeleteConfirmPopup
            extends DeletePopupView {
        final ContentActionClickListener listener;

        public DeleteConfirmPopup(ContentActionClickListener listener, Context context, List videos) {
            super(context, videos);
            this.listener = listener;
        }

        @Override
        public void onCancelClick() {
            // Cancelling ends the whole selection, not only the popup: the screen returns to
            // normal mode with no checks.
            notifyDismiss();
            this.listener.host.updateEditMode(false, null);
            this.listener.host.adapter.clearChecked();
        }

        @Override
        public void onOkClick() {
            notifyDismiss();
            // Deletion itself runs in DeleteItemsTask, which ends edit mode when it finishes.
            BaseContentActivity.deleteSelected(this.listener.host);
            ListStats.logEvent(getContext(), "UF_ContentMenuDeleteOK", this.listener.host.getPageId());
        }
    }
}
