/*
 * Layout dialog owned by the subtitle settings page. Cancel only dismisses through the owner's
 * field and skips the parent's cancel logging. Confirm runs the parent's save and logging
 * unchanged.
 */
package com.velvovex.mx.videoplayer;

public class SubtitleLayoutDialog
  extends SubtitleLayoutFragment
{
  final SubtitleSettingsFragment owner;
  
  SubtitleLayoutDialog(SubtitleSettingsFragment fragment)
  {
    this.owner = fragment;
  }
  
  @Override
  public void onNegativeClick()
  {
    this.owner.layoutFragment.dismiss();
  }
  
  @Override
  public void onPositiveClick()
  {
    super.onPositiveClick();
  }
}
