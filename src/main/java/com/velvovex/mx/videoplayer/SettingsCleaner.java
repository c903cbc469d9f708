/*
 * Lazily created singleton. Its clearSettings resets the player settings first and then wipes the
 * subtitle preference file.
 */
package com.velvovex.mx.videoplayer;

public class SettingsCleaner
{
  private static SettingsCleaner instance;
  
  public static SettingsCleaner getInstance()
  {
    if (instance == null) {
      instance = new SettingsCleaner();
    }
    return instance;
  }
  
  public void clearSettings()
  {
    PlayerSettings.resetAll();
    SubtitleSettings.clearAll();
  }
}
