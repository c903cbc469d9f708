package com.velvovex.mx.videoplayer;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {
    final ConfirmDialogFragment dialog;

    CancelClickListener2(ConfirmDialogFragment confirmdialogfragment) {
        dialog = confirmdialogfragment;
    }

    @Override
    public void onClick(View view) {
        // An explicit dismiss skips onCancel, so onNegativeClick runs once here.
        dialog.dismiss();
        dialog.onNegativeClick();
    }
}
