/*
 * Confirm dialog for restoring defaults. Cancel dismisses the owner's shared dialog and logs the
 * cancel. Confirm schedules the reset runnable and logs success right after scheduling, without
 * waiting for the reset to finish.
 */
package com.velvovex.mx.videoplayer;

public class ResetDefaultDialog
  extends ConfirmDialogFragment
{
  final GeneralSettingsFragment owner;
  
  ResetDefaultDialog(GeneralSettingsFragment fragment)
  {
    this.owner = fragment;
  }
  
  @Override
  public void onNegativeClick()
  {
    this.owner.confirmDialog.dismiss();
    StatsReporter.logEvent(getActivity(), "UF_SetReset", "cancel");
  }
  
  @Override
  public void onPositiveClick()
  {
    TaskScheduler.schedule(new ResetDefaultRunnable(this));
    StatsReporter.logEvent(getActivity(), "UF_SetReset", "ok");
  }
}
