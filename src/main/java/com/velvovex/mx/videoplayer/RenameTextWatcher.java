package com.velvovex.mx.videoplayer;

import android.text.Editable;
import android.text.TextWatcher;

import com.velvovex.mx.videoplayer.edit.popupview.RenamePopupView;

/**
 * Keeps the rename popup's controls in step with its text field after every edit: a character
 * counter out of 80, the text color, and whether OK is enabled, with a matching bottom bar color.
 */
public class RenameTextWatcher implements TextWatcher {
    final RenamePopupView popupView;

    public RenameTextWatcher(RenamePopupView popupView) {
        this.popupView = popupView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The counter shows the untrimmed length, so "ab " displays 3/80 even though the empty
        // check below trims.
        RenamePopupView.getHintView(this.popupView).setText(s.length() + "/80");
        RenamePopupView.getEditText(this.popupView).setTextColor(this.popupView.getResources().getColor(R.dimen.abc_action_button_min_width_material));
        // Whitespace-only text such as "   " trims to length 0, so OK is disabled and the bottom
        // bar gets the disabled color; any other text enables OK and the other color.
        if (s.toString().trim().length() == 0) {
            this.popupView.setOkEnable(false);
            RenamePopupView.getBottomBar(this.popupView).setBackgroundColor(this.popupView.getResources().getColor(R.dimen.abc_action_button_min_height_material));
            return;
        }
        this.popupView.setOkEnable(true);
        RenamePopupView.getBottomBar(this.popupView).setBackgroundColor(this.popupView.getResources().getColor(R.dimen.abc_dialog_padding_material));
    }
}
