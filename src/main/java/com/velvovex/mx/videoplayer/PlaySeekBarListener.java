package com.velvovex.mx.videoplayer;

import android.widget.SeekBar;

import com.velvovex.mx.videoplayer.play.control.PlayNavigationView;

public class PlaySeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  final PlayNavigationView view;
  private int progress;

  public PlaySeekBarListener(PlayNavigationView view)
  {
    this.view = view;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser)
  {
    // Only user drags move the seek position.
    if (!fromUser) {
      return;
    }
    int dur = PlayNavigationView.getDuration(view);
    // Skipped when the duration is -1.
    if (dur != -1) {
      // Scales 0..1000 to the duration: 250 with duration 120000 gives 30000. The long multiply
      // keeps it from overflowing int.
      progress = (int)((dur * 1L * value) * 1.0D / 1000.0D);
      PlayNavigationView.getControlBar(view).setCurrentTime(progress);
      // Each drag step pushes the hide message 0 back by 4 s.
      PlayNavigationView.sendDelayedMessage(view, 0, true, 4000L, null);
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar)
  {
    PlayNavigationView.getPlayStatus(view).setPinned(true);
    // No seek until a drag sets a position.
    progress = -1;
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar)
  {
    // The seek happens once, on release, through message 11, when a drag set a position. Pinned
    // is cleared afterwards.
    if (progress != -1) {
      PlayNavigationView.sendMessage(view, 11, false, new Integer(progress));
    }
    PlayNavigationView.getPlayStatus(view).setPinned(false);
  }
}
