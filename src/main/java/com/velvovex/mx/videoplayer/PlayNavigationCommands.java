package com.velvovex.mx.videoplayer;

/**
 * Actions raised by the slide panel. PlayNavigationCommandsImpl turns them into handler messages.
 */
public abstract interface PlayNavigationCommands
{
  public abstract void onItemSelected(int index);

  public abstract void onSubtitleToggled(boolean enabled);

  public abstract void onPanelRequested();

  public abstract void onCaptionStyleChanged(SubtitleStyle style);
}
