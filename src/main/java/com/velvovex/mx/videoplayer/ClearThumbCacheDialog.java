/*
 * Confirm dialog for clearing the thumbnail cache. Cancel dismisses the owner's shared dialog and
 * logs the cancel. Confirm clears the cache inside the click handler, not through the scheduler,
 * and then logs success.
 */
package com.velvovex.mx.videoplayer;

public class ClearThumbCacheDialog
  extends ConfirmDialogFragment
{
  final GeneralSettingsFragment owner;
  
  ClearThumbCacheDialog(GeneralSettingsFragment fragment)
  {
    this.owner = fragment;
  }
  
  @Override
  public void onNegativeClick()
  {
    this.owner.confirmDialog.dismiss();
    StatsReporter.logEvent(getActivity(), "UF_SetClearThumbCache", "cancel");
  }
  
  @Override
  public void onPositiveClick()
  {
    ThumbnailLoader.getInstance().clearCache();
    StatsReporter.logEvent(getActivity(), "UF_SetClearThumbCache", "ok");
  }
}
