/*
 * Handles taps on the rows of the general settings page. The first three rows flip their matching
 * switch instead of writing settings themselves. The last three open one of the owner's confirm
 * dialogs.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

class GeneralSettingsClickListener
  implements View.OnClickListener
{
  final GeneralSettingsFragment owner;
  
  GeneralSettingsClickListener(GeneralSettingsFragment fragment)
  {
    this.owner = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    // newState is always true, so each toggle below works out to the inverse of the switch's
    // current state: a checked switch becomes false and an unchecked one becomes true.
    boolean newState = true;
    // These row ids are the clickable containers that bindViews registers. They differ from the
    // switch ids that the check listener dispatches on.
    switch (view.getId())
    {
    case R.style.ThemeOverlay_AppCompat: 
      this.owner.autoRescanSwitch.setChecked(this.owner.autoRescanSwitch.isChecked() ? false : newState);
      break;
    case R.style.ThemeOverlay_AppCompat_Dark_ActionBar: 
      this.owner.cacheThumbSwitch.setChecked(this.owner.cacheThumbSwitch.isChecked() ? false : newState);
      break;
    case R.style.ThemeOverlay_AppCompat_Light: 
      this.owner.delSubFileSwitch.setChecked(this.owner.delSubFileSwitch.isChecked() ? false : newState);
      break;
    case R.style.Widget_AppCompat_ActionBar_TabBar: 
      this.owner.showClearHistoryDialog();
      break;
    case R.style.Widget_AppCompat_ActionBar_TabView: 
      this.owner.showClearThumbCacheDialog();
      break;
    case R.style.Widget_AppCompat_ActionButton_CloseMode: 
      this.owner.showResetDefaultDialog();
      break;
    default: 
      break;
    }
  }
}
