/*
 * Forwards the subtitle switch to the slide view's commands when they are set, then closes the
 * view either way; PlayNavigationCommandsImpl turns the call into handler code 20.
 */
package com.velvovex.mx.videoplayer;

import android.widget.CompoundButton;

import com.velvovex.mx.videoplayer.play.control.PlaySlideView;

public class PlaySlideCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final PlaySlideView view;

  public PlaySlideCheckListener(PlaySlideView view)
  {
    this.view = view;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    if (PlaySlideView.getCommands(view) != null)
    {
      PlaySlideView.getCommands(view).onSubtitleToggled(isChecked);
    }
    view.close();
  }
}
