/*
 * Turns a checked-state change of any of the eleven settings controls into one PlayerSettings
 * write followed by one stat event. The control is found by its view id, which must match the id
 * bindViews used to find and cast that control. A single instance is shared by all of them through
 * SettingsFragment.
 */
package com.velvovex.mx.videoplayer;

import android.widget.CompoundButton;

/**
 * Saves each control's new state to PlayerSettings and sends a usage stat named for the setting.
 * It also fires on programmatic changes, such as those from refreshSwitches.
 */
class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Keeps the fragment so stats use whatever activity it is attached to when the change happens.
     */
    SettingsCheckListener(SettingsFragment fragment) {
        settings = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The stat value is just the new state; e.g. unchecking zoom sends "UF_PlaysetZoom" with
        // "off".
        String name = isChecked ? "on" : "off";

        // Row ids from SettingsClickListener never reach here; only control ids do, and a row
        // click arrives as a control change.
        switch (button.getId()) {
            // The first five cases are the SwitchButton controls and the last six are the
            // CheckBoxes.
            case R.style.TextAppearance_AppCompat_Notification_Line2_Media:
                // The setting is written before the report, so it is already stored by the time
                // the stat call runs.
                PlayerSettings.setAutoRotate(isChecked);
                StatsReporter.report(
                        settings.getActivity(), "UF_PlaysetScreenAutoRotate", name);
                break;
            case R.style.TextAppearance_AppCompat_Small:
                PlayerSettings.setResumePlay(isChecked);
                StatsReporter.report(
                        settings.getActivity(), "UF_PlaysetResmPlay", name);
                break;
            case R.style.TextAppearance_AppCompat_Subhead_Inverse:
                PlayerSettings.setAutoPlayNext(isChecked);
                StatsReporter.report(settings.getActivity(),
                        "UF_PlaysetAutoPlayNext", name);
                break;
            case R.style.TextAppearance_AppCompat_Widget_DropDownItem:
                PlayerSettings.setKeepHistory(isChecked);
                StatsReporter.report(settings.getActivity(),
                        "UF_PlaysetKeepHislist", name);
                break;
            case R.style.TextAppearance_AppCompat_Widget_PopupMenu_Small:
                PlayerSettings.setIgnoreErrorMessage(isChecked);
                StatsReporter.report(
                        settings.getActivity(), "UF_PlaysetIgnErrmsg", name);
                break;
            case R.style.TextAppearance_AppCompat_Widget_ActionBar_Menu:
                PlayerSettings.setSearchForPosition(isChecked);
                StatsReporter.report(
                        settings.getActivity(), "UF_PlaysetSearForPosit", name);
                break;
            case R.style.TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse:
                PlayerSettings.setDoubleTap(isChecked);
                StatsReporter.report(settings.getActivity(),
                        "UF_PlaysetDoubleTap", name);
                break;
            case R.style.TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse:
                PlayerSettings.setBrightness(isChecked);
                StatsReporter.report(settings.getActivity(),
                        "UF_PlaysetBright", name);
                break;
            case R.style.TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse:
                PlayerSettings.setVolume(isChecked);
                StatsReporter
                        .report(settings.getActivity(), "UF_PlaysetVolume", name);
                break;
            case R.style.TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse:
                PlayerSettings.setForward(isChecked);
                StatsReporter.report(
                        settings.getActivity(), "UF_PlaysetForward", name);
                break;
            // Zoom's listener stays attached even when bindViews hides it, so refreshSwitches can
            // still write and report it.
            case R.style.TextAppearance_AppCompat_Widget_Button_Borderless_Colored:
                PlayerSettings.setZoom(isChecked);
                StatsReporter.report(settings.getActivity(), "UF_PlaysetZoom", name);
                break;
            // Any other id changes no setting and sends no stat.
            default:
                break;
        }
    }

    final SettingsFragment settings;

}
