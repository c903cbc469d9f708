/*
 * On callback, replays the current item through playItem, whatever error it receives, without
 * checking the pending flag.
 */
package com.velvovex.mx.videoplayer;

import com.velvovex.mx.videoplayer.play.control.PlayNavigationView;

public class PlayNavigationReplayTask extends AsyncCallback
{
  final PlayNavigationView view;

  public PlayNavigationReplayTask(PlayNavigationView view)
  {
    this.view = view;
  }

  @Override
  public void callback(Exception error)
  {
    PlayNavigationView.playItem(view, PlayNavigationView.getCurrentItem(view));
  }
}
