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
    // From API 17, the rendering start info triggers rendering start. Returning false reports the info as not
    // handled.
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) && (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START))
    {
      PlayNavigationView.onRenderingStarted(view);
    }
    return false;
  }
}
