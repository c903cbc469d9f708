/*
 * Commands the slide panel issues: item choice, subtitle toggle, panel request and caption style.
 */
package com.velvovex.mx.videoplayer;

public interface PlayNavigationCommands
{
  void onItemSelected(int index);

  void onSubtitleToggled(boolean enabled);

  void onPanelRequested();

  void onCaptionStyleChanged(SubtitleStyle style);
}
