/*
 * Click handler for the dialog's positive button. It dismisses the dialog and then runs the
 * subclass's positive hook.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener
{
    final ConfirmDialogFragment dialog;

    ConfirmClickListener(ConfirmDialogFragment dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
        dialog.onPositiveClick();
    }
}
