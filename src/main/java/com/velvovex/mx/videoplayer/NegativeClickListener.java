/*
 * Click handler for the negative button. It dismisses the dialog first and then calls the
 * subclass's negative hook.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final ConfirmDialogFragment dialog;

    NegativeClickListener(ConfirmDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        dialog.onNegativeClick();
    }
}
