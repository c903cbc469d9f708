/*
 * Keeps the rating dialog's hint, submit button and submit route in step with the chosen rating,
 * writing straight into the dialog's package-visible fields.
 */
package com.velvovex.mx.videoplayer;

import com.velvovex.mx.videoplayer.widget.EmotionRatingBar;

class RatingBarListener implements EmotionRatingListener {

	RatingBarListener(RatingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onRatingChanged(EmotionRatingBar ratingBar, int rating) {
		// Only a full 5 enables onSubmit. Ratings 1 to 4 keep the button live but route it to
		// feedback; e.g. 3 gives the low hint and onFeedback.
		if (rating == 5) {
			// 比较满意
			dialog.canSubmit = true;
			dialog.hintText
					.setText(R.string.rate_hint_high);
			dialog.submitButton.setClickable(true);
			dialog.submitButton
					.setTextColor(dialog.highColor);
		} else if (rating > 0) {
			// 不满意
			dialog.canSubmit = false;
			dialog.hintText
					.setText(R.string.rate_hint_low);
			dialog.submitButton.setClickable(true);
			dialog.submitButton
					.setTextColor(dialog.highColor);
		} else {
			// 默认
			dialog.canSubmit = false;
			// Zero restores the state onCreateView sets up: the default hint, an unclickable
			// button and the low colour.
			dialog.hintText
					.setText(R.string.rate_hint);
			dialog.submitButton.setClickable(false);
			dialog.submitButton
					.setTextColor(dialog.lowColor);
		}
	}

	final RatingDialog dialog;
}
