/*
 * While the drawer slides, moves the dragged view to the end of the slide layout's children so it
 * draws above its siblings, then requests a new layout; the open, close and state callbacks do
 * nothing.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

import com.velvovex.mx.videoplayer.play.control.PlaySlideView;

public class PlaySlideDragCallback implements DrawerCallback
{
  final PlaySlideView view;

  public PlaySlideDragCallback(PlaySlideView view)
  {
    this.view = view;
  }

  @Override
  public void onDrawerSlide(View dragView, float slideOffset)
  {
    PlaySlideView.getSlideLayout(view).bringChildToFront(dragView);
    PlaySlideView.getSlideLayout(view).requestLayout();
  }

  @Override
  public void onDrawerOpened(View dragView)
  {
  }

  @Override
  public void onDrawerClosed(View dragView)
  {
  }

  @Override
  public void onDrawerStateChanged(int newState)
  {
  }
}
