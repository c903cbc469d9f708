/*
 * Routes clicks from a dialog popup's two buttons to that popup: one view id calls onOkClick,
 * another calls onCancelClick, and clicks from any other view are ignored.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

import com.velvovex.mx.videoplayer.edit.popupview.base.BaseDialogPopupView;

public class DialogButtonListener implements View.OnClickListener {
    final BaseDialogPopupView popupView;

    public DialogButtonListener(BaseDialogPopupView popupView) {
        this.popupView = popupView;
    }

    @Override
    public void onClick(View v) {
        // Dispatch uses only the clicked view's id, so one listener instance can be attached to
        // both buttons.
        switch (v.getId()) {
            case R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle:
                this.popupView.onOkClick();
                return;
            case R.style.Base_TextAppearance_AppCompat_Title:
                this.popupView.onCancelClick();
                return;
            default:
                return;
        }
    }
}
