/*
 * When run, makes the rename popup's edit field focusable, focuses it, and asks the input method
 * manager to show the soft keyboard for that field with SHOW_IMPLICIT, so a name can be typed at
 * once.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.velvovex.mx.videoplayer.edit.popupview.RenamePopupView;

public class FocusRequestTask implements Runnable {
    final RenamePopupView view;

    public FocusRequestTask(RenamePopupView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Focusability is set first, because requestFocus has no effect on a view that cannot take
        // focus.
        RenamePopupView.getEditText(this.view).setFocusable(true);
        RenamePopupView.getEditText(this.view).requestFocus();
        ((InputMethodManager) this.view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(RenamePopupView.getEditText(this.view), InputMethodManager.SHOW_IMPLICIT);
    }
}
