/*
 * Closes the rating dialog on a click of its cancel view, without calling onSubmit or onFeedback.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	CancelClickListener(RatingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

	final RatingDialog dialog;

}
