/*
 * Stores the display-from-left flag each time the subtitle page's switch changes and logs the new
 * state as "on" or "off". It does not check which button fired.
 */
package com.velvovex.mx.videoplayer;

import android.widget.CompoundButton;

class SubtitleSettingsCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final SubtitleSettingsFragment owner;
  
  SubtitleSettingsCheckListener(SubtitleSettingsFragment fragment)
  {
    this.owner = fragment;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    String state = isChecked ? "on" : "off";
    SubtitleSettings.setDisplayFromLeft(isChecked);
    StatsReporter.logEvent(this.owner.getActivity(), "UF_SubsetDispalyCheck", state);
  }
}
