/*
 * Inflates the general settings layout. Once the view exists, it binds the switches and the
 * progress bar and attaches one click listener to six rows and one check listener to the three
 * switches. Stored values flow into the switches on every resume, and user changes flow back out
 * through the check listener. The dialogs and the background task reach back into this fragment's
 * package-private fields, so bindViews must have run before any of them use those fields.
 */
package com.velvovex.mx.videoplayer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import com.velvovex.mx.videoplayer.widget.SwitchButton;

/**
 * Settings page with three switches backed by PlayerSettings and three confirm actions. All
 * three confirm dialogs share one dialog field.
 */
public class GeneralSettingsFragment
  extends BaseFragment
{
  /**
   * Created together with the fragment and reused for all six clickable rows; it dispatches by
   * view id.
   */
  private View.OnClickListener clickListener = new GeneralSettingsClickListener(this);
  SwitchButton cacheThumbSwitch;
  private CompoundButton.OnCheckedChangeListener checkListener = new GeneralSettingsCheckListener(this);
  /**
   * Holds whichever confirm dialog was shown last. Each dialog subclass dismisses itself through
   * this field when the user cancels.
   */
  ConfirmDialogFragment confirmDialog;
  SwitchButton delSubFileSwitch;
  SwitchButton autoRescanSwitch;
  /**
   * Made visible by the clear-history dialog on confirm and hidden again by the clear-history
   * task's callback.
   */
  ProgressBar progressBar;
  
  /**
   * refreshSwitches dereferences the switch fields, so this must run first. onViewCreated calls
   * it, and the fragment lifecycle runs onViewCreated before onResume.
   */
  private void bindViews(View view)
  {
    this.autoRescanSwitch = view.findViewById(R.style.ThemeOverlay_AppCompat_Dark);
    this.cacheThumbSwitch = view.findViewById(R.style.ThemeOverlay_AppCompat_Dialog_Alert);
    this.delSubFileSwitch = view.findViewById(R.style.Widget_AppCompat_ActionBar_Solid);
    this.progressBar = view.findViewById(R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup);
    // The rows have ids separate from the switches they control. A tap on a row reaches the click
    // listener, which then toggles the switch.
    view.findViewById(R.style.ThemeOverlay_AppCompat).setOnClickListener(this.clickListener);
    view.findViewById(R.style.ThemeOverlay_AppCompat_Dark_ActionBar).setOnClickListener(this.clickListener);
    view.findViewById(R.style.ThemeOverlay_AppCompat_Light).setOnClickListener(this.clickListener);
    view.findViewById(R.style.Widget_AppCompat_ActionBar_TabBar).setOnClickListener(this.clickListener);
    view.findViewById(R.style.Widget_AppCompat_ActionBar_TabView).setOnClickListener(this.clickListener);
    view.findViewById(R.style.Widget_AppCompat_ActionButton_CloseMode).setOnClickListener(this.clickListener);
    this.autoRescanSwitch.setOnCheckedChangeListener(this.checkListener);
    this.cacheThumbSwitch.setOnCheckedChangeListener(this.checkListener);
    this.delSubFileSwitch.setOnCheckedChangeListener(this.checkListener);
  }
  
  /**
   * Runs on every resume and once a reset to defaults has finished, so the switches match the
   * stored values each time the page comes back and right after a reset.
   */
  final void refreshSwitches()
  {
    this.autoRescanSwitch.setCheckedImmediately(PlayerSettings.isAutoRescan());
    this.cacheThumbSwitch.setCheckedImmediately(PlayerSettings.isCacheThumb());
    this.delSubFileSwitch.setCheckedImmediately(PlayerSettings.isDelSubFile());
  }
  
  /**
   * A new dialog is built only when none exists or the last one is no longer visible, so a
   * repeated tap cannot stack two dialogs. Each call replaces the field with a fresh instance.
   */
  final void showClearHistoryDialog()
  {
    if ((this.confirmDialog == null) || (!this.confirmDialog.isVisible()))
    {
      Bundle bundle = new Bundle();
      // Title and content strings travel as fragment arguments under the keys "title" and
      // "content".
      bundle.putString("title", getResources().getString(R.string.clear_history_title));
      bundle.putString("content", getResources().getString(R.string.clear_history_content));
      this.confirmDialog = new ClearHistoryDialog(this);
      this.confirmDialog.setButtonMode(DialogButtonMode.TWOBUTTON);
      this.confirmDialog.setArguments(bundle);
      this.confirmDialog.show(getFragmentManager(), "clear_history");
    }
  }
  
  /**
   * Same guard and setup as showClearHistoryDialog. Because the three dialogs share one field, any
   * visible confirm dialog blocks this one from opening.
   */
  final void showClearThumbCacheDialog()
  {
    if ((this.confirmDialog == null) || (!this.confirmDialog.isVisible()))
    {
      Bundle bundle = new Bundle();
      bundle.putString("title", getResources().getString(R.string.clear_thumb_cache_title));
      bundle.putString("content", getResources().getString(R.string.clear_thumb_cache_content));
      this.confirmDialog = new ClearThumbCacheDialog(this);
      this.confirmDialog.setButtonMode(DialogButtonMode.TWOBUTTON);
      this.confirmDialog.setArguments(bundle);
      this.confirmDialog.show(getFragmentManager(), "clear_thumb_cache");
    }
  }
  
  /**
   * Same guard as the other two dialogs. While a clear dialog is visible, a tap on the reset row
   * does nothing.
   */
  final void showResetDefaultDialog()
  {
    if ((this.confirmDialog == null) || (!this.confirmDialog.isVisible()))
    {
      Bundle bundle = new Bundle();
      bundle.putString("title", getResources().getString(R.string.reset_default_title));
      bundle.putString("content", getResources().getString(R.string.reset_default_content));
      this.confirmDialog = new ResetDefaultDialog(this);
      this.confirmDialog.setButtonMode(DialogButtonMode.TWOBUTTON);
      this.confirmDialog.setArguments(bundle);
      this.confirmDialog.show(getFragmentManager(), "reset_default");
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
  {
    // attachToRoot is false because the fragment manager attaches the returned view to the
    // container itself.
    return inflater.inflate(R.layout.fragment_settings_general, container, false);
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    refreshSwitches();
  }
  
  @Override
  public void onViewCreated(View view, Bundle bundle)
  {
    super.onViewCreated(view, bundle);
    bindViews(view);
  }
}
