/*
 * Click handler that only dismisses the confirmation dialog and runs neither the positive nor the
 * negative hook.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

class DismissClickListener implements View.OnClickListener
{
    final ConfirmDialogFragment dialog;

    DismissClickListener(ConfirmDialogFragment dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
