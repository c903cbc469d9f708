/*
 * Passes each action to the view's handler and, except for code 16, restarts the auto-hide timer
 * by removing any pending code 0 and posting a new one 4000 ms out.
 */
package com.velvovex.mx.videoplayer;

import com.velvovex.mx.videoplayer.play.control.PlayNavigationView;

public class PlayNavigationControllerListener implements OnIndexChangedListener
{
  final PlayNavigationView view;

  public PlayNavigationControllerListener(PlayNavigationView view)
  {
    this.view = view;
  }

  @Override
  public void onIndexChanged(int action)
  {
    // The action itself is sent as the message code.
    PlayNavigationView.sendAction(view, action);

    if (action != 16)
    {
      PlayNavigationView.getMessageHandler(view).removeMessages(0);
      PlayNavigationView.sendDelayedMessage(view, 0, false, 4000L, null);
    }
  }
}
