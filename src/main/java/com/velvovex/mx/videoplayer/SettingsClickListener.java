/*
 * Makes a tap anywhere on a settings row flip that row's control. Row ids differ from control ids,
 * so this switch is a second mapping, from row to control, beside the control-to-setting mapping
 * in SettingsCheckListener.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {

	SettingsClickListener(SettingsFragment fragment) {
		settings = fragment;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {

		// Each case inverts the current state; the change then goes through the control's checked
		// listener, which saves and reports it.
		switch (v.getId()) {
		// The autoRotate row; e.g. with autoRotate on, a tap turns it off and
		// PlayerSettings.setAutoRotate(false) follows.
		case R.style.TextAppearance_AppCompat_Menu:
			settings.autoRotate
					.setChecked(!settings.autoRotate.isChecked());
			break;
		case R.style.TextAppearance_AppCompat_SearchResult_Subtitle:

			settings.resumePlay
					.setChecked(!settings.resumePlay.isChecked());
			break;

		case R.style.TextAppearance_AppCompat_Small_Inverse:
			settings.autoPlayNext
					.setChecked(!settings.autoPlayNext.isChecked());
			break;
		case R.style.TextAppearance_AppCompat_Title_Inverse:
			settings.searchForPosition
					.setChecked(!settings.searchForPosition.isChecked());
			break;
		case R.style.TextAppearance_AppCompat_Widget_ActionBar_Subtitle:
			settings.doubleTap
					.setChecked(!settings.doubleTap.isChecked());
			break;
		case R.style.TextAppearance_AppCompat_Widget_ActionBar_Title:
			settings.brightness
					.setChecked(!settings.brightness.isChecked());
			break;
		case R.style.TextAppearance_AppCompat_Widget_ActionMode_Subtitle:
			settings.volume.setChecked(!settings.volume.isChecked());
			break;
		case R.style.TextAppearance_AppCompat_Widget_ActionMode_Title:
			settings.forward.setChecked(!settings.forward.isChecked());
			break;
		case R.style.TextAppearance_AppCompat_Widget_Button:
			settings.zoom.setChecked(!settings.zoom.isChecked());
			break;
		// This row toggles keepHistory, not zoom; the zoom row is the plain Button id above.
		case R.style.TextAppearance_AppCompat_Widget_Button_Colored:
			settings.keepHistory
					.setChecked(!settings.keepHistory.isChecked());
			break;
		case R.style.TextAppearance_AppCompat_Widget_PopupMenu_Header:
			settings.ignoreErrorMessage
					.setChecked(!settings.ignoreErrorMessage
							.isChecked());
			break;
		// Views with other ids are ignored.
		default:
			break;

		}
	}

	final SettingsFragment settings;

}
