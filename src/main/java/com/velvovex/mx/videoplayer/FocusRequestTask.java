package com.velvovex.mx.videoplayer;

import android.view.inputmethod.InputMethodManager;

import com.velvovex.mx.videoplayer.edit.popupview.RenamePopupView;

public class FocusRequestTask implements Runnable {
    final RenamePopupView view;

    public FocusRequestTask(RenamePopupView view) {
        this.view = view;
    }

    @Override
    public void run() {
        RenamePopupView.getEditText(this.view).setFocusable(true);
        RenamePopupView.getEditText(this.view).requestFocus();
        ((InputMethodManager) this.view.getContext().getSystemService("input_method")).showSoftInput(RenamePopupView.getEditText(this.view), 1);
    }
}
