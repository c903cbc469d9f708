/*
 * Playback settings screen. onCreateView inflates the layout, onViewCreated binds rows and
 * controls, and each onResume reloads the controls from PlayerSettings. The fragment owns one
 * click listener for rows and one checked listener for controls; both are built with it and read
 * its control fields when events arrive. Because bindViews runs from onViewCreated, the fields are
 * set before any onResume refresh uses them.
 */
package com.velvovex.mx.videoplayer;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.velvovex.mx.videoplayer.widget.SwitchButton;

/**
 * Screen of playback settings. Each row toggles its control, and each control change is saved to
 * PlayerSettings and reported. Adding a setting means updating bindViews, SettingsClickListener
 * and SettingsCheckListener together.
 */
public class SettingsFragment extends BaseFragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // Only inflates; no field is touched until onViewCreated.
        return inflater.inflate(R.layout.fragment_settings_play, container, false);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // Must stay ahead of refreshSwitches: the fragment lifecycle calls onViewCreated before
        // onResume, which is what keeps the control fields non-null there.
        this.bindViews(root);
    }

    /**
     * Reloads every control from PlayerSettings. This runs in onResume, after bindViews has
     * assigned the fields, so changes made elsewhere show on return.
     */
    private void refreshSwitches() {
        // The five SwitchButtons use setCheckedImmediately and the six CheckBoxes use plain
        // setChecked. A CheckBox calls its checked listener only when the state actually changes,
        // so a value that already matches is not saved or reported again.
        autoRotate.setCheckedImmediately(PlayerSettings.isAutoRotate());
        resumePlay.setCheckedImmediately(PlayerSettings.isResumePlay());
        autoPlayNext.setCheckedImmediately(PlayerSettings.isAutoPlayNext());
        keepHistory.setCheckedImmediately(PlayerSettings.isKeepHistory());
        ignoreErrorMessage.setCheckedImmediately(PlayerSettings.isIgnoreErrorMessage());
        searchForPosition.setChecked(PlayerSettings.isSearchForPosition());
        doubleTap.setChecked(PlayerSettings.isDoubleTap());
        brightness.setChecked(PlayerSettings.isBrightness());
        volume.setChecked(PlayerSettings.isVolume());
        forward.setChecked(PlayerSettings.isForward());
        zoom.setChecked(PlayerSettings.isZoom());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only the first.
        this.refreshSwitches();
    }

    /**
     * Works in two passes. Rows get the shared click listener, then controls are found, cast to
     * their widget class and given the shared checked listener. Each id here must match a case in
     * the matching listener, or that row or control does nothing.
     */
    private void bindViews(final View v) {

        v.findViewById(R.style.TextAppearance_AppCompat_Menu).setOnClickListener(clickListener);
        v.findViewById(R.style.TextAppearance_AppCompat_SearchResult_Subtitle).setOnClickListener(
                clickListener);
        v.findViewById(R.style.TextAppearance_AppCompat_Small_Inverse).setOnClickListener(
                clickListener);
        v.findViewById(R.style.TextAppearance_AppCompat_Title_Inverse).setOnClickListener(
                clickListener);
        v.findViewById(R.style.TextAppearance_AppCompat_Widget_ActionBar_Subtitle)
                .setOnClickListener(clickListener);
        v.findViewById(R.style.TextAppearance_AppCompat_Widget_ActionBar_Title).setOnClickListener(
                clickListener);
        v.findViewById(R.style.TextAppearance_AppCompat_Widget_ActionMode_Subtitle)
                .setOnClickListener(clickListener);
        v.findViewById(R.style.TextAppearance_AppCompat_Widget_ActionMode_Title)
                .setOnClickListener(clickListener);
        v.findViewById(R.style.TextAppearance_AppCompat_Widget_Button).setOnClickListener(
                clickListener);
        v.findViewById(R.style.TextAppearance_AppCompat_Widget_Button_Colored).setOnClickListener(
                clickListener);
        v.findViewById(R.style.TextAppearance_AppCompat_Widget_PopupMenu_Header)
                .setOnClickListener(clickListener);
        v.findViewById(R.style.TextAppearance_AppCompat_Menu).setOnClickListener(clickListener);

        // The first five controls are SwitchButtons and the rest are CheckBoxes; a view of the
        // other type at one of these ids would throw ClassCastException.
        autoRotate = (SwitchButton) v
                .findViewById(R.style.TextAppearance_AppCompat_Notification_Line2_Media);
        resumePlay = (SwitchButton) v
                .findViewById(R.style.TextAppearance_AppCompat_Small);
        autoPlayNext = (SwitchButton) v
                .findViewById(R.style.TextAppearance_AppCompat_Subhead_Inverse);
        keepHistory = (SwitchButton) v
                .findViewById(R.style.TextAppearance_AppCompat_Widget_DropDownItem);
        ignoreErrorMessage = (SwitchButton) v
                .findViewById(R.style.TextAppearance_AppCompat_Widget_PopupMenu_Small);

        searchForPosition = (CheckBox) v
                .findViewById(R.style.TextAppearance_AppCompat_Widget_ActionBar_Menu);
        doubleTap = (CheckBox) v
                .findViewById(R.style.TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse);
        brightness = (CheckBox) v
                .findViewById(R.style.TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse);
        volume = (CheckBox) v
                .findViewById(R.style.TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse);
        forward = (CheckBox) v
                .findViewById(R.style.TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse);
        zoom = (CheckBox) v
                .findViewById(R.style.TextAppearance_AppCompat_Widget_Button_Borderless_Colored);

        // Zoom is shown only on API 14 (ICE_CREAM_SANDWICH) and up. On older devices it is GONE
        // but keeps its listener and is still refreshed.
        zoom.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? View.VISIBLE : View.GONE);

        // Both widget types share the one SettingsCheckListener, which tells them apart by view
        // id.
        autoRotate.setOnCheckedChangeListener(checkedListener);
        resumePlay.setOnCheckedChangeListener(checkedListener);
        autoPlayNext.setOnCheckedChangeListener(checkedListener);
        keepHistory.setOnCheckedChangeListener(checkedListener);
        ignoreErrorMessage.setOnCheckedChangeListener(checkedListener);

        searchForPosition.setOnCheckedChangeListener(checkedListener);
        doubleTap.setOnCheckedChangeListener(checkedListener);
        brightness.setOnCheckedChangeListener(checkedListener);
        volume.setOnCheckedChangeListener(checkedListener);
        forward.setOnCheckedChangeListener(checkedListener);
        zoom.setOnCheckedChangeListener(checkedListener);
    }

    /**
     * Package-visible so SettingsClickListener can flip them; null until bindViews runs.
     */
    SwitchButton resumePlay, autoPlayNext, autoRotate, keepHistory, ignoreErrorMessage;

    CheckBox searchForPosition, volume, doubleTap, brightness, forward, zoom;

    /**
     * One instance serves all eleven rows; it is created with the fragment, before any view
     * exists.
     */
    private View.OnClickListener clickListener = new SettingsClickListener(this);

    private CompoundButton.OnCheckedChangeListener checkedListener = new SettingsCheckListener(this);

}
