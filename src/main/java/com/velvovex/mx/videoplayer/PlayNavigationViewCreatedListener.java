package com.velvovex.mx.videoplayer;

import com.velvovex.mx.videoplayer.play.control.PlayNavigationView;

public class PlayNavigationViewCreatedListener implements ViewCreatedListener
{
  final PlayNavigationView view;

  public PlayNavigationViewCreatedListener(PlayNavigationView view)
  {
    this.view = view;
  }

  @Override
  public void onChanged()
  {
    // Once the video view is created, the scale controller is bound to the current player.
    PlayNavigationView.getScaleController(view).bind(PlayNavigationView.getPlayer(view));
    AppLog.debug("UI.PlayNavigationView", "BasePlayProxy.OnViewCreatedListener " + PlayNavigationView.getPlayQueue(view).getIndex());
  }
}
