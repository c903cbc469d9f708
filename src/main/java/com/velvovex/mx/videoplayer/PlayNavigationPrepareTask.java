/*
 * Looks up a caption for the item's display name in execute, then hands it to the caption view in
 * callback, making the view visible only when one was found.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;
import com.velvovex.mx.videoplayer.play.control.PlayNavigationView;

public class PlayNavigationPrepareTask extends BackgroundTask
{
  final PlayNavigationView view;
  final VideoDetailItem item;
  SubtitleParser caption;

  public PlayNavigationPrepareTask(PlayNavigationView view, VideoDetailItem item)
  {
    this.view = view;
    this.item = item;
  }

  @Override
  public void execute()
  {
    caption = CaptionManager.factory.create("PlayNavigationView.prepare").getCaptionByName(item.getDisplayName());
  }

  @Override
  public void callback(Exception error)
  {
    // A null caption still reaches setCaption, and the error argument is not checked.
    if (caption != null)
    {
      PlayNavigationView.getCaptionView(view).setVisibility(View.VISIBLE);
    }
    PlayNavigationView.getCaptionView(view).setCaption(caption);
  }
}
