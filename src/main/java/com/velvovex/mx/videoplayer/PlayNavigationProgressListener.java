/*
 * Passes playback progress to the view but drops zero progress, progress at or past the end, and
 * an Integer.MAX_VALUE duration: (1500, 60000) passes, while (0, 60000) and (60000, 60000) are
 * dropped.
 */
package com.velvovex.mx.videoplayer;

import com.velvovex.mx.videoplayer.play.control.PlayNavigationView;

public class PlayNavigationProgressListener implements PlayProgressCallback
{
  final PlayNavigationView view;

  public PlayNavigationProgressListener(PlayNavigationView view)
  {
    this.view = view;
  }

  @Override
  public void onProgress(String uri, int progress, int duration)
  {
    if ((progress >= duration) || (progress == 0) || (duration == Integer.MAX_VALUE))
      return;
    PlayNavigationView.updateProgress(view, progress, duration);
  }
}
