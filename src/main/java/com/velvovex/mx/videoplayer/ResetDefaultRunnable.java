/*
 * When run, clears the player and subtitle settings, then passes a callback to
 * TaskScheduler.execute that refreshes the general settings switches so they show the reset
 * values.
 */
package com.velvovex.mx.videoplayer;

class ResetDefaultRunnable
  implements Runnable
{
  final ResetDefaultDialog owner;
  
  ResetDefaultRunnable(ResetDefaultDialog dialog)
  {
    this.owner = dialog;
  }
  
  @Override
  public void run()
  {
    SettingsCleaner.getInstance().clearSettings();
    TaskScheduler.execute(new AsyncCallback()
    {
      @Override
      public void callback(Exception e)
      {
        ResetDefaultRunnable.this.owner.owner.refreshSwitches();
      }
    });
  }
}
