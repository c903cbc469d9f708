/*
 * On callback, logs the wrapper state and starts playback unless the current item is pending, a
 * flag that PlayNavigationPlayListener.onError sets so a failed item is not restarted.
 */
package com.velvovex.mx.videoplayer;

import com.velvovex.mx.videoplayer.play.control.PlayNavigationView;

public class PlayNavigationResumeTask extends AsyncCallback
{
  final PlayNavigationView view;

  public PlayNavigationResumeTask(PlayNavigationView view)
  {
    this.view = view;
  }

  @Override
  public void callback(Exception error)
  {
    if (!PlayNavigationView.getCurrentItem(view).pending)
    {
      AppLog.debug("UI.PlayNavigationView", "MediaPlayer.OnInfoListener.onInfo :" + PlayNavigationView.getPlayerWrapper(view).getStateName());
      PlayNavigationView.getPlayerWrapper(view).start();
    }
  }
}
