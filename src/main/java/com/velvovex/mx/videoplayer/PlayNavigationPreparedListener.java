/*
 * Below API 17, treats prepared as the rendering start; from 17 on, PlayNavigationInfoListener
 * reports it from the rendering-start info instead, so the two split the work by API level.
 */
package com.velvovex.mx.videoplayer;

import android.media.MediaPlayer;
import android.os.Build;

import com.velvovex.mx.videoplayer.play.control.PlayNavigationView;

public class PlayNavigationPreparedListener implements MediaPlayer.OnPreparedListener
{
  final PlayNavigationView view;

  public PlayNavigationPreparedListener(PlayNavigationView view)
  {
    this.view = view;
  }

  @Override
  public void onPrepared(MediaPlayer mp)
  {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
      PlayNavigationView.onRenderingStarted(view);
  }
}
