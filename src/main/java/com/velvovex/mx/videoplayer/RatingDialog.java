/*
 * Base for the rating dialog. It inflates the layout, wires the cancel, submit and rating-bar
 * listeners, and leaves onSubmit and onFeedback to subclasses. The rating listener changes the
 * shared package fields (hint, submit colour, canSubmit), and the submit listener reads canSubmit
 * to pick which abstract method runs.
 */
package com.velvovex.mx.videoplayer;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvovex.mx.videoplayer.widget.EmotionRatingBar;

public abstract class RatingDialog extends BaseDialogFragment {

	TextView hintText;

	private View cancelButton;

	private EmotionRatingBar ratingBar;

	TextView submitButton;

	int highColor;

	int lowColor;

	/**
	 * Set true by RatingBarListener only for a 5-star rating; SubmitClickListener uses it to
	 * choose onSubmit over onFeedback.
	 */
	boolean canSubmit = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setStyle has to run here, before the dialog is built, for the untitled translucent style
		// to apply.
		setStyle(STYLE_NO_TITLE,
				android.R.style.Theme_Translucent);
	}

	/**
	 * Final, so every subclass keeps this layout and listener wiring.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialog_rating,
				container, false);
		cancelButton = v.findViewById(R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse);
		submitButton = (TextView) v
				.findViewById(R.style.Base_Widget_AppCompat_ListPopupWindow);

		highColor = this.getActivity().getResources()
				.getColor(R.dimen.abc_action_button_min_width_material);
		lowColor = this.getActivity().getResources()
				.getColor(R.dimen.abc_text_size_body_1_material);
		hintText = (TextView) v
				.findViewById(R.style.Base_Widget_AppCompat_Light_PopupMenu_Overflow);
		hintText.setText(this.getString(R.string.rate_hint));

		TextView title = (TextView) v
				.findViewById(R.style.Base_Widget_AppCompat_Light_ActionBar_TabView);
		title.setText(this.getString(R.string.rate_title));

		ratingBar = (EmotionRatingBar) v
				.findViewById(R.style.Base_Widget_AppCompat_Light_PopupMenu);
		submitButton.setText(this.getString(R.string.rate_submit));
		// Submit starts dimmed and unclickable until the rating bar reports a rating above zero.
		submitButton.setTextColor(lowColor);

		submitButton.setOnClickListener(new SubmitClickListener(this));
		submitButton.setClickable(false);

		cancelButton.setOnClickListener(new CancelClickListener(this));

		ratingBar.setOnRatingBarChangeListener(new RatingBarListener(this));

		return v;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
	}

	public String getRatingString() {
		// Needs onCreateView to have run, since ratingBar is null before it. Returns the bar's
		// star count as text, e.g. 5 stars give "5".
		return ratingBar.getNumStars() + "";
	}

	public abstract void onSubmit();

	public abstract void onFeedback();
}
