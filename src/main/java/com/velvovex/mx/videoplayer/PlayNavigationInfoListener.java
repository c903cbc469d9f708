package com.velvovex.mx.videoplayer;

import android.media.MediaPlayer;
import android.os.Build;

import com.velvovex.mx.videoplayer.play.control.PlayNavigationView;

public class PlayNavigationInfoListener implements MediaPlayer.OnInfoListener
{
  final PlayNavigationView view;

  public PlayNavigationInfoListener(PlayNavigationView view)
  {
    this.view = view;
  }

  @Override
  public boolean onInfo(MediaPlayer mp, int what, int extra)
  {
    // From API 17, info code 3 triggers rendering start. Returning false reports the info as not
    // handled.
    if ((Build.VERSION.SDK_INT >= 17) && (what == 3))
    {
      PlayNavigationView.onRenderingStarted(view);
    }
    return false;
  }
}
