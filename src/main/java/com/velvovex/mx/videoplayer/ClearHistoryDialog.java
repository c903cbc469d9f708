/*
 * Confirm dialog for clearing watch history. Cancel dismisses the owner's shared dialog and logs
 * the cancel. Confirm shows the owner's progress bar and hands the clearing to the task scheduler.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

public class ClearHistoryDialog
  extends ConfirmDialogFragment
{
  final GeneralSettingsFragment owner;
  
  ClearHistoryDialog(GeneralSettingsFragment fragment)
  {
    this.owner = fragment;
  }
  
  @Override
  public void onNegativeClick()
  {
    this.owner.confirmDialog.dismiss();
    StatsReporter.logEvent(getActivity(), "UF_SetClearHistory", "cancel");
  }
  
  @Override
  public void onPositiveClick()
  {
    // ClearHistoryTask hides the bar again in its callback.
    this.owner.progressBar.setVisibility(View.VISIBLE);
    TaskScheduler.schedule(new ClearHistoryTask(this));
  }
}
