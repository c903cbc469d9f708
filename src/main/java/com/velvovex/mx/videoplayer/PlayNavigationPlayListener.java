/*
 * Drives the navigation view from player callbacks. onPreparing resets PlayStatus to idle and
 * resets the views, hides a visible await view and prepares the new item; onPlay and onPause
 * switch the control bar's playing state; completion and error both finish with onPlaybackStopped.
 * The skip, seek and rewind callbacks only log.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;
import com.velvovex.mx.videoplayer.play.control.PlayNavigationView;

/**
 * Mirrors player state changes onto the navigation view. Every media item is cast to
 * VideoDetailItem, so any other PlayableItem type raises ClassCastException.
 */
public class PlayNavigationPlayListener implements PlayerStateCallback
{
  final PlayNavigationView view;

  public PlayNavigationPlayListener(PlayNavigationView view)
  {
    this.view = view;
  }

  @Override
  public void onPreparing(PlayableItem mediaItem)
  {
    // While idle, handler cases that require playing do nothing, so seek, zoom and similar
    // gestures are ignored until something sets the status to playing.
    PlayNavigationView.getPlayStatus(view).setIdle();
    PlayNavigationView.resetViews(view);
    // A visible await view is hidden and the controls are shown again.
    if (PlayNavigationView.getAwaitView(view).getVisibility() == View.VISIBLE)
    {
      PlayNavigationView.getAwaitView(view).setAwaitViewHide();
      PlayNavigationView.dropAwaitCommands(view);
      PlayNavigationView.setControlsVisible(view, true);
    }
    PlayNavigationView.prepareItem(view, (VideoDetailItem)mediaItem);
    AppLog.debug("UI.PlayNavigationView", "PlayerWrapper.OnPlayListener.onPreparing(): ");
  }

  @Override
  public void onPlay(PlayableItem mediaItem, boolean isCrossPlay)
  {
    PlayNavigationView.getControlBar(view).setPlayingState(true);
    // Keeps the panel's selection equal to the queue index, the same index the handler compares
    // against to ignore reselecting the current item.
    PlayNavigationView.getSlidePanel(view).setSelectedIndex(PlayNavigationView.getPlayQueue(view).getIndex());
    AppLog.debug("UI.PlayNavigationView", "PlayerWrapper.OnPlayListener.onPlay(): isCrossPlay = " + isCrossPlay);
  }

  @Override
  public void onPause(PlayableItem mediaItem)
  {
    PlayNavigationView.getControlBar(view).setPlayingState(false);
    AppLog.debug("UI.PlayNavigationView", "PlayerWrapper.OnPlayListener.onPause(): ");
  }

  @Override
  public void onSkipToNext(PlayableItem mediaItem)
  {
    AppLog.debug("UI.PlayNavigationView", "PlayerWrapper.OnPlayListener.onSkipToNext(): ");
  }

  @Override
  public void onSkipToPrev(PlayableItem mediaItem)
  {
    AppLog.debug("UI.PlayNavigationView", "PlayerWrapper.OnPlayListener.onSkipToPrev(): ");
  }

  @Override
  public void onSkipTo(PlayableItem mediaItem)
  {
    AppLog.debug("UI.PlayNavigationView", "PlayerWrapper.OnPlayListener.onSkipTo(): ");
  }

  @Override
  public void onSeekTo(PlayableItem mediaItem, long seekSeconds)
  {
    AppLog.debug("UI.PlayNavigationView", "PlayerWrapper.OnPlayListener.onSeekTo(): ");
  }

  @Override
  public void onRewind(PlayableItem mediaItem)
  {
    AppLog.debug("UI.PlayNavigationView", "PlayerWrapper.OnPlayListener.onRewind(): ");
  }

  @Override
  public void onCompletion()
  {
    AppLog.debug("UI.PlayNavigationView", "PlayerWrapper.OnPlayListener.onCompletion(): ");
    // Progress is forced to the full duration, e.g. 90000 of 90000, because
    // PlayNavigationProgressListener drops any update with progress at or past the duration, so
    // the final position never arrives through it.
    int dur = PlayNavigationView.getDuration(view);
    PlayNavigationView.updateProgress(view, dur, dur);
    PlayNavigationView.onPlaybackStopped(view);
  }

  @Override
  public void onError(PlayableItem mediaItem, int errorCode)
  {
    AppLog.debug("UI.PlayNavigationView", "PlayerWrapper.OnPlayListener.onError(): " + errorCode);
    // After reporting, the item is marked pending so PlayNavigationResumeTask will not start it,
    // and its history progress goes back to 0.
    PlayEventReporter.reportError(PlayNavigationView.getViewContext(view), (VideoDetailItem)mediaItem, errorCode);
    ((VideoDetailItem)mediaItem).pending = true;
    ((VideoDetailItem)mediaItem).hisPlayProgress = 0L;
    PlayNavigationView.onPlaybackError(view);
    // Binds the player to the scale controller's display again, as the view-created listener does,
    // before the stopped state is applied.
    PlayNavigationView.getScaleController(view).bind(PlayNavigationView.getPlayer(view));
    PlayNavigationView.onPlaybackStopped(view);
  }
}
