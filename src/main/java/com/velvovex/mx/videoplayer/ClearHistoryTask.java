package com.velvovex.mx.videoplayer;

import android.view.View;

/**
 * Clears history through HistoryManager and logs the "ok" result from execute.
 */
class ClearHistoryTask
  extends BackgroundTask
{
  final ClearHistoryDialog owner;
  
  ClearHistoryTask(ClearHistoryDialog dialog)
  {
    this.owner = dialog;
  }
  
  @Override
  public void callback(Exception exception)
  {
    // This runs whatever exception is passed in, so the bar is hidden on failure as well.
    this.owner.owner.progressBar.setVisibility(View.GONE);
  }
  
  @Override
  public void execute()
  {
    HistoryManager.getInstance().clear();
    StatsReporter.logEvent(this.owner.getActivity(), "UF_SetClearHistory", "ok");
  }
}
