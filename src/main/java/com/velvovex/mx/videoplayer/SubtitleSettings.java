/*
 * Static accessors for the subtitle preferences, all kept in the private preference file named
 * "SubtitleSettings". Every getter and setter opens a fresh AppPreferences wrapper on the app
 * context, so this class holds no state and values persist between calls. loadCaptionStyle and
 * saveCaptionStyle move the six style fields between that file and a SubtitleStyle object.
 * clearAll wipes the whole file, which also drops the subtitle-open and display-from-left flags,
 * so each getter then falls back to its default.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.content.SharedPreferences;

public class SubtitleSettings
{
  public static void clearAll()
  {
    // commit writes synchronously and blocks the calling thread.
    SharedPreferences preferences = AppContext.getContext().getSharedPreferences("SubtitleSettings", Context.MODE_PRIVATE);
    // Whenever getAll returns a map, even an empty one, the file is cleared and committed.
    if (preferences.getAll() != null) {
      preferences.edit().clear().commit();
    }
  }
  
  /**
   * Builds a new style from six separate reads, each with its own default. On an empty file the
   * result is bold, italic and underline false, size 2, color 5 and align 12.
   */
  public static SubtitleStyle loadCaptionStyle()
  {
    SubtitleStyle captionStyle = new SubtitleStyle();
    captionStyle.setTextBold(isTextBold());
    captionStyle.setTextItalic(isTextItalic());
    captionStyle.setTextUnderline(isTextUnderline());
    captionStyle.setTextSize(getTextSize());
    captionStyle.setTextColor(getTextColor());
    captionStyle.setLayoutAlign(getLayoutAlign());
    return captionStyle;
  }
  
  /**
   * A null style is ignored and nothing is written. Otherwise each of the six fields goes through
   * its own put call.
   */
  public static void saveCaptionStyle(SubtitleStyle captionStyle)
  {
    if (captionStyle != null)
    {
      setTextBold(captionStyle.isTextBold());
      setTextItalic(captionStyle.isTextItalic());
      setTextUnderline(captionStyle.isTextUnderline());
      setTextSize(captionStyle.getTextSize());
      setTextColor(captionStyle.getTextColor());
      setLayoutAlign(captionStyle.getLayoutAlign());
    }
  }
  
  public static void setSubtitleOpen(boolean value)
  {
    new AppPreferences(AppContext.getContext(), "SubtitleSettings").putBoolean("is_subtitle_open", value);
  }
  
  public static boolean isSubtitleOpen()
  {
    // Defaults to false, so subtitles count as closed until this is set.
    return new AppPreferences(AppContext.getContext(), "SubtitleSettings").getBoolean("is_subtitle_open", false);
  }
  
  public static void setDisplayFromLeft(boolean value)
  {
    new AppPreferences(AppContext.getContext(), "SubtitleSettings").putBoolean("is_display_subt_from_left", value);
  }
  
  public static boolean isDisplayFromLeft()
  {
    // Defaults to true when the key is absent, unlike the style flags, which default to false.
    return new AppPreferences(AppContext.getContext(), "SubtitleSettings").getBoolean("is_display_subt_from_left", true);
  }
  
  public static void setTextBold(boolean value)
  {
    new AppPreferences(AppContext.getContext(), "SubtitleSettings").putBoolean("subtext_font_bold", value);
  }
  
  public static boolean isTextBold()
  {
    return new AppPreferences(AppContext.getContext(), "SubtitleSettings").getBoolean("subtext_font_bold", false);
  }
  
  public static void setTextItalic(boolean value)
  {
    new AppPreferences(AppContext.getContext(), "SubtitleSettings").putBoolean("subtext_font_italic", value);
  }
  
  public static boolean isTextItalic()
  {
    return new AppPreferences(AppContext.getContext(), "SubtitleSettings").getBoolean("subtext_font_italic", false);
  }
  
  public static void setTextUnderline(boolean value)
  {
    new AppPreferences(AppContext.getContext(), "SubtitleSettings").putBoolean("subtext_font_underline", value);
  }
  
  public static boolean isTextUnderline()
  {
    return new AppPreferences(AppContext.getContext(), "SubtitleSettings").getBoolean("subtext_font_underline", false);
  }
  
  public static void setTextSize(int value)
  {
    new AppPreferences(AppContext.getContext(), "SubtitleSettings").putInt("subtext_size_checked", value);
  }
  
  public static int getTextSize()
  {
    // Stored as an int; an absent key reads as 2.
    return new AppPreferences(AppContext.getContext(), "SubtitleSettings").getInt("subtext_size_checked", 2);
  }
  
  public static void setTextColor(int value)
  {
    new AppPreferences(AppContext.getContext(), "SubtitleSettings").putInt("subtext_color_checked", value);
  }
  
  public static int getTextColor()
  {
    // Stored as an int; an absent key reads as 5.
    return new AppPreferences(AppContext.getContext(), "SubtitleSettings").getInt("subtext_color_checked", 5);
  }
  
  public static void setLayoutAlign(int value)
  {
    new AppPreferences(AppContext.getContext(), "SubtitleSettings").putInt("sublayout_align_checked", value);
  }
  
  public static int getLayoutAlign()
  {
    // Stored as an int; an absent key reads as 12.
    return new AppPreferences(AppContext.getContext(), "SubtitleSettings").getInt("sublayout_align_checked", 12);
  }
}
