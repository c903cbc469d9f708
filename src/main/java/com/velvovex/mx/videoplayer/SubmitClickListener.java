/*
 * Runs onSubmit for a 5-star rating and onFeedback for any lower one (e.g. 4 stars goes to
 * feedback), then always dismisses the dialog.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    SubmitClickListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.canSubmit) {
            dialog.onSubmit();
        } else {
            dialog.onFeedback();
        }
        dialog.dismiss();
    }

    final RatingDialog dialog;

}
