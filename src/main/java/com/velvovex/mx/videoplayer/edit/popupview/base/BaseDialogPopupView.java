/*
 * Builds a dialog-style popup inside this view: every constructor inflates the shared dialog
 * layout into the view itself and binds the title, message, body container and OK/cancel buttons.
 * Subclasses put their own body in with inflateContent, set texts through the setters, and
 * implement onOkClick and onCancelClick. Both buttons share one click listener object, which is
 * built with this view.
 */
package com.velvovex.mx.videoplayer.edit.popupview.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velvovex.mx.videoplayer.DialogButtonListener;
import com.velvovex.mx.videoplayer.R;

public abstract class BaseDialogPopupView extends BasePopupView {
	public TextView titleView;
	public TextView contentView;
	public TextView okView;
	public TextView cancelView;
	private View operateView;

	private FrameLayout contentContainer;
	/**
	 * Field initializers run after the super constructor but before the constructor body, so this
	 * listener already exists when initViews reaches bindViews and attaches it to the buttons.
	 */
	private OnClickListener clickListener = new DialogButtonListener(this);
	
	public BaseDialogPopupView(Context context) {
		super(context);
		initViews(context, this);
	}

	public BaseDialogPopupView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context, this);
	}

	public BaseDialogPopupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, this);
	}

	public void initViews(Context context, ViewGroup parent) {
		bindViews(context, parent);
	}

	/**
	 * Shows the body container and inflates the layout into it. With a non-null root, View.inflate
	 * attaches the new views and returns the root, so callers get the container, not the inflated
	 * child. Each call appends another child.
	 */
	public View inflateContent(Context context, int contentId) {
		contentContainer.setVisibility(View.VISIBLE);
		return View.inflate(context, contentId, contentContainer);
	}

	@Override
	public void setTitle(String title) {
		// An empty or null title hides the title view. A non-empty title only sets the text, so a
		// view hidden by an earlier empty call stays GONE.
		if (TextUtils.isEmpty(title)) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(title);
		}
	}

	public void setContent(String content) {
		// Same rule as setTitle: empty hides the message view, and a non-empty value sets the text
		// without changing visibility.
		if (TextUtils.isEmpty(content)) {
			contentView.setVisibility(View.GONE);
		} else {
			contentView.setText(content);
		}
	}

	public void setOKText(String text) {
		okView.setText(text);
	}

	public void setOKText(int id) {
		// id is a string resource id, resolved through this view's resources.
		okView.setText(getResources().getString(id));
	}

	public void setCancelVisible(boolean visible) {
		// GONE, not INVISIBLE, so a hidden cancel button frees its space in the button row.
		cancelView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Returns the row that holds the OK and cancel buttons.
	 */
	public View getOperateView() {
		return operateView;
	}

	private void bindViews(Context context, ViewGroup parent) {
		// Inflating with this view as parent attaches the dialog layout to it, and the returned
		// parent lets every lookup below search the whole popup.
		View view = View.inflate(context, R.layout.popup_dialog, parent);
		contentContainer = (FrameLayout) view
				.findViewById(R.style.Base_TextAppearance_AppCompat_Small);
		titleView = view.findViewById(R.style.Base_TextAppearance_AppCompat_SearchResult_Subtitle);
		contentView = view.findViewById(R.style.Base_TextAppearance_AppCompat_SearchResult_Title);
		operateView = view.findViewById(R.style.Base_TextAppearance_AppCompat_Subhead);
		okView = view.findViewById(R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle);
		cancelView = view.findViewById(R.style.Base_TextAppearance_AppCompat_Title);

		okView.setOnClickListener(clickListener);
		cancelView.setOnClickListener(clickListener);
	}

	/**
	 * Disabling also swaps the OK text to the other color state list, so the button looks inactive
	 * as well as ignoring clicks.
	 */
	public void setOkEnable(boolean enable) {
		okView.setEnabled(enable);
		okView.setTextColor(enable ? getResources().getColorStateList(R.dimen.abc_action_button_min_width_material) 
				: getResources().getColorStateList(R.dimen.abc_action_bar_stacked_max_height));
	}

	/**
	 * Hooks every concrete dialog must implement for the two buttons.
	 */
	public abstract void onOkClick();

	public abstract void onCancelClick();
}
