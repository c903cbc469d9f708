/*
 * Text-style dialog owned by the subtitle settings page. Cancel dismisses through the owner's
 * field and logs a cancel. Confirm saves and logs the style through saveStyle, then logs "ok".
 */
package com.velvovex.mx.videoplayer;

public class SubtitleTextDialog
  extends SubtitleStyleFragment
{
  final SubtitleSettingsFragment owner;
  
  SubtitleTextDialog(SubtitleSettingsFragment fragment)
  {
    this.owner = fragment;
  }
  
  @Override
  public void onNegativeClick()
  {
    this.owner.styleFragment.dismiss();
    StatsReporter.logTextResult(getActivity(), "cancel");
  }
  
  @Override
  public void onPositiveClick()
  {
    saveStyle();
    StatsReporter.logTextResult(getActivity(), "ok");
  }
}
