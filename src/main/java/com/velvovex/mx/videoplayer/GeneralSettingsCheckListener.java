/*
 * One instance serves all three switches on the general settings page. It tells them apart only by
 * view id and writes each change straight through to PlayerSettings.
 */
package com.velvovex.mx.videoplayer;

import android.widget.CompoundButton;

/**
 * Saves each switch's new value to PlayerSettings and logs it as "on" or "off" under one event
 * name per switch.
 */
class GeneralSettingsCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final GeneralSettingsFragment owner;
  
  GeneralSettingsCheckListener(GeneralSettingsFragment fragment)
  {
    this.owner = fragment;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    // The label is worked out once, before the dispatch, so every case logs the same word for the
    // same state. For example, checking the thumbnail cache switch stores true and logs "on".
    String state;
    if (isChecked)
    {
      state = "on";
    }
    else
    {
      state = "off";
    }
    // These case ids must be the same ids that bindViews uses to find the switches. Any other id
    // falls to default, so nothing is stored or logged.
    switch (button.getId())
    {
    case R.style.ThemeOverlay_AppCompat_Dark: 
      PlayerSettings.setAutoRescan(isChecked);
      StatsReporter.logEvent(this.owner.getActivity(), "UF_SetAutoRescan", state);
      break;
    case R.style.ThemeOverlay_AppCompat_Dialog_Alert: 
      PlayerSettings.setCacheThumb(isChecked);
      StatsReporter.logEvent(this.owner.getActivity(), "UF_SetCacheThumb", state);
      break;
    case R.style.Widget_AppCompat_ActionBar_Solid: 
      PlayerSettings.setDelSubFile(isChecked);
      StatsReporter.logEvent(this.owner.getActivity(), "UF_SetDelSubFile", state);
      break;
    default: 
      break;
    }
  }
}
