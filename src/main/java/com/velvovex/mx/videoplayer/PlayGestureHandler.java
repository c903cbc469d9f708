/*
 * Shows and hides a gesture bubble bar on a PlayGestureView: codes 0 to 3 show the bar for that
 * code and pass code 4 with 700 ms to scheduleBarOn, and code 4 hides it.
 */
package com.velvovex.mx.videoplayer;

import android.os.Handler;
import android.os.Message;

import com.velvovex.mx.videoplayer.play.gesture.PlayGestureView;

public class PlayGestureHandler extends Handler
{
  final PlayGestureView view;
  int lastMessage = -1;

  public PlayGestureHandler(PlayGestureView view)
  {
    this.view = view;
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 0:
    case 1:
    case 2:
    case 3:
      // A repeated code skips re-showing; after a hide lastMessage is 4, so the next code from 0
      // to 3 shows again.
      if (msg.what != lastMessage)
      {
        PlayGestureView.showBubbleBar(view, msg.what);
      }
      PlayGestureView.scheduleBarOn(view, 4, true, 700L);
      break;
    case 4:
      PlayGestureView.hideBubbleBar(view);
      break;
    default:
      break;
    }
    lastMessage = msg.what;
  }
}
