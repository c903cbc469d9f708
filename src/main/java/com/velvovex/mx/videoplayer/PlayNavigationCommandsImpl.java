/*
 * Turns each command into a message on PlayNavigationView's handler: an index as code 17, the
 * subtitle flag as 20, a caption style as 21, and a panel request as code 19 delayed by 500 ms.
 */
package com.velvovex.mx.videoplayer;

import com.velvovex.mx.videoplayer.play.control.PlayNavigationView;

public class PlayNavigationCommandsImpl
  implements PlayNavigationCommands
{
  final PlayNavigationView view;

  public PlayNavigationCommandsImpl(PlayNavigationView view)
  {
    this.view = view;
  }

  @Override
  public void onItemSelected(int newIndex)
  {
    PlayNavigationView.sendMessage(view, 17, false, newIndex);
  }

  @Override
  public void onSubtitleToggled(boolean isCheck)
  {
    PlayNavigationView.sendMessage(view, 20, false, isCheck);
  }

  @Override
  public void onPanelRequested()
  {
    PlayNavigationView.sendDelayedMessage(view, 19, true, 500L, null);
  }

  @Override
  public void onCaptionStyleChanged(SubtitleStyle state)
  {
    PlayNavigationView.sendMessage(view, 21, false, state);
  }
}
