/*
 * Forwards a chosen index to the slide view's commands when they are set, then closes the view;
 * the handler ignores out-of-range or current indexes.
 */
package com.velvovex.mx.videoplayer;

import com.velvovex.mx.videoplayer.play.control.PlaySlideView;

public class PlaySlideListener
  implements OnIndexSelectedListener
{
  final PlaySlideView view;

  public PlaySlideListener(PlaySlideView view)
  {
    this.view = view;
  }

  @Override
  public void onIndexSelected(int index)
  {
    if (PlaySlideView.getCommands(view) != null)
    {
      PlaySlideView.getCommands(view).onItemSelected(index);
    }
    view.close();
  }
}
