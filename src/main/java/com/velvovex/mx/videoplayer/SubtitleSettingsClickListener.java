/*
 * Dispatches taps on the subtitle settings page by view id. Two ids open the text and layout
 * dialogs, and a third flips the display-from-left switch.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

class SubtitleSettingsClickListener
  implements View.OnClickListener
{
  final SubtitleSettingsFragment owner;
  
  SubtitleSettingsClickListener(SubtitleSettingsFragment fragment)
  {
    this.owner = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    // Ids without a case fall through to default and are ignored, which covers two of the five
    // views that bindViews registers.
    switch (view.getId())
    {
    case R.style.Widget_AppCompat_Button_Colored: 
      this.owner.showTextDialog();
      break;
    case R.style.Widget_AppCompat_ButtonBar: 
      this.owner.showLayoutDialog();
      break;
    case R.style.Widget_AppCompat_CompoundButton_CheckBox: 
      this.owner.displayFromLeftSwitch.setChecked(!this.owner.displayFromLeftSwitch.isChecked());
      break;
    default: 
      break;
    }
  }
}
