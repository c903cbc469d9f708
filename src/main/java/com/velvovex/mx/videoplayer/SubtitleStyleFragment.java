/*
 * Confirm dialog whose body is a text-style view, filled from the stored caption style once the
 * dialog's view exists. Its own cancel and confirm handlers do nothing. saveStyle is the shared
 * save path: it writes the view's style to SubtitleSettings and logs bold, italic, underline, size
 * and color, and SubtitleTextDialog calls it on confirm.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.velvovex.mx.videoplayer.settings.subtitle.SubtitleStyleSetView;

public class SubtitleStyleFragment
  extends ConfirmDialogFragment
{
  private SubtitleStyleSetView styleView;
  
  private void initView(Context context)
  {
    this.styleView = new SubtitleStyleSetView(context);
    this.styleView.init(context, R.layout.view_subtitle_style);
    addCustomView(this.styleView);
    // Applied after the view is added, so the controls open showing the saved values.
    this.styleView.setCaptionStyle(SubtitleSettings.loadCaptionStyle());
  }
  
  @Override
  public void onNegativeClick() {}
  
  @Override
  public void onPositiveClick() {}
  
  @Override
  public void onViewCreated(View view, Bundle bundle)
  {
    super.onViewCreated(view, bundle);
    initView(getActivity());
  }
  
  protected void saveStyle()
  {
    // The style is read once and reused for the save and all five events, so they report the same
    // values.
    SubtitleStyle captionStyle = this.styleView.getCaptionStyle();
    SubtitleSettings.saveCaptionStyle(captionStyle);
    StatsReporter.logEvent(getActivity(), "UF_SubsetIsTextBold", Boolean.toString(captionStyle.isTextBold()));
    StatsReporter.logEvent(getActivity(), "UF_SubsetIsTextItalic", Boolean.toString(captionStyle.isTextItalic()));
    StatsReporter.logEvent(getActivity(), "UF_SubsetIsTextUnderline", Boolean.toString(captionStyle.isTextUnderline()));
    // Size and color are logged as labels from StatsReporter rather than as raw ints; layout
    // alignment is not logged here.
    StatsReporter.logEvent(getActivity(), "UF_SubsetTextSize", StatsReporter.sizeLabel(captionStyle.getTextSize()));
    StatsReporter.logEvent(getActivity(), "UF_SubsetTextColor", StatsReporter.colorLabel(captionStyle.getTextColor()));
  }
}
