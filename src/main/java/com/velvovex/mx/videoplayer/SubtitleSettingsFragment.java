/*
 * Subtitle settings page. It inflates its layout, binds one click listener to five views and one
 * check listener to the display-from-left switch, and syncs that switch from SubtitleSettings on
 * every resume. The text and layout dialogs are opened on demand and each is kept in its own
 * field, so each guards against duplicates on its own. The dialogs reach back into those fields to
 * dismiss themselves.
 */
package com.velvovex.mx.videoplayer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.velvovex.mx.videoplayer.widget.SwitchButton;

public class SubtitleSettingsFragment
  extends BaseFragment
{
  /**
   * One instance serves all five clickable views.
   */
  private View.OnClickListener clickListener = new SubtitleSettingsClickListener(this);
  private CompoundButton.OnCheckedChangeListener checkListener = new SubtitleSettingsCheckListener(this);
  SwitchButton displayFromLeftSwitch;
  /**
   * Holds the last layout dialog shown; SubtitleLayoutDialog dismisses itself through this field
   * on cancel.
   */
  SubtitleLayoutFragment layoutFragment;
  /**
   * Holds the last text dialog shown; SubtitleTextDialog dismisses itself through this field on
   * cancel.
   */
  SubtitleStyleFragment styleFragment;
  
  /**
   * Must run before refreshSwitch, which dereferences displayFromLeftSwitch. onViewCreated runs
   * before onResume in the fragment lifecycle.
   */
  private void bindViews(View view)
  {
    view.findViewById(R.style.Widget_AppCompat_Button).setOnClickListener(this.clickListener);
    view.findViewById(R.style.Widget_AppCompat_Button_Borderless_Colored).setOnClickListener(this.clickListener);
    view.findViewById(R.style.Widget_AppCompat_Button_Colored).setOnClickListener(this.clickListener);
    view.findViewById(R.style.Widget_AppCompat_ButtonBar).setOnClickListener(this.clickListener);
    view.findViewById(R.style.Widget_AppCompat_CompoundButton_CheckBox).setOnClickListener(this.clickListener);
    // The switch is looked up by a different id than the clickable row that toggles it.
    this.displayFromLeftSwitch = view.findViewById(R.style.Base_Widget_AppCompat_Toolbar);
    this.displayFromLeftSwitch.setOnCheckedChangeListener(this.checkListener);
  }
  
  private void refreshSwitch()
  {
    this.displayFromLeftSwitch.setCheckedImmediately(SubtitleSettings.isDisplayFromLeft());
  }
  
  final void showLayoutDialog()
  {
    // A new dialog is made only if none exists or the last one is not visible, so repeated taps
    // while it is open do nothing.
    if ((this.layoutFragment == null) || (!this.layoutFragment.isVisible()))
    {
      Bundle bundle = new Bundle();
      // Only a title is passed here; unlike the general settings dialogs, there is no content
      // argument.
      bundle.putString("title", getString(R.string.subtitle_layout_title));
      this.layoutFragment = new SubtitleLayoutDialog(this);
      this.layoutFragment.setButtonMode(DialogButtonMode.TWOBUTTON);
      this.layoutFragment.setArguments(bundle);
      this.layoutFragment.show(getFragmentManager(), "SubtitleLayout");
    }
  }
  
  final void showTextDialog()
  {
    if ((this.styleFragment == null) || (!this.styleFragment.isVisible()))
    {
      Bundle bundle = new Bundle();
      bundle.putString("title", getString(R.string.subtitle_text_title));
      // The field's type is the style fragment base class, but it holds the SubtitleTextDialog
      // subclass, which adds cancel and confirm handling tied to this page.
      this.styleFragment = new SubtitleTextDialog(this);
      this.styleFragment.setButtonMode(DialogButtonMode.TWOBUTTON);
      this.styleFragment.setArguments(bundle);
      this.styleFragment.show(getFragmentManager(), "SubtitleText");
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
  {
    return inflater.inflate(R.layout.fragment_settings_subtitle, container, false);
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    refreshSwitch();
  }
  
  @Override
  public void onViewCreated(View view, Bundle bundle)
  {
    super.onViewCreated(view, bundle);
    bindViews(view);
  }
}
