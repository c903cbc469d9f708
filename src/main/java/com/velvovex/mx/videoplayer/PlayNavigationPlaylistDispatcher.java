/*
 * Forwards await-view choices to the navigation handler: replay as code 22, next as 23, and a list
 * selection as 24, which the handler acts on only while paused.
 */
package com.velvovex.mx.videoplayer;

import android.os.Message;

import com.velvovex.mx.videoplayer.play.control.PlayNavigationView;

import java.util.List;

public class PlayNavigationPlaylistDispatcher
  implements PlayAwaitListener
{
  final PlayNavigationView view;

  public PlayNavigationPlaylistDispatcher(PlayNavigationView view)
  {
    this.view = view;
  }

  @Override
  public void onReplay()
  {
    PlayNavigationView.sendAction(view, 22);
  }

  @Override
  public void onPlayNext()
  {
    PlayNavigationView.sendAction(view, 23);
  }

  @Override
  public void onItemSelected(List<PlayableItem> list, int initSelected)
  {
    // Built by hand because both obj and arg1 are needed.
    Message message = PlayNavigationView.getMessageHandler(view).obtainMessage(24);
    message.obj = list;
    message.arg1 = initSelected;
    message.sendToTarget();
  }
}
