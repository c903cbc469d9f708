/*
 * Keeps the mark popup's selection current: on each radio change it looks up the checked button
 * inside the popup and stores that button's trimmed label as the mark content, which MarkPopup
 * then saves or logs.
 */
package com.velvovex.mx.videoplayer;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velvovex.mx.videoplayer.edit.popupview.MarkPopupView;

public class MarkCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MarkPopupView view;

    public MarkCheckListener(MarkPopupView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int radioButtonId = group.getCheckedRadioButtonId();
        RadioButton radioButton = this.view.findViewById(radioButtonId);
        MarkPopupView.setMarkContent(this.view, radioButton.getText().toString().trim());
    }
}
