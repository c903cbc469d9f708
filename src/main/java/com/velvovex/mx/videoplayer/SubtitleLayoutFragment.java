/*
 * Confirm dialog whose body is a subtitle layout view. The view is built and filled from the
 * stored caption style once the dialog's view is created. Confirm writes the edited style back and
 * logs its layout alignment and an "ok" result.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.velvovex.mx.videoplayer.settings.subtitle.SubtitleLayoutSetView;

public class SubtitleLayoutFragment
  extends ConfirmDialogFragment
{
  SubtitleLayoutSetView captionStyleView;
  
  private void initView(Context context)
  {
    // Built with the activity as its context, so getActivity must be non-null by the time
    // onViewCreated calls initView.
    this.captionStyleView = new SubtitleLayoutSetView(context);
    this.captionStyleView.init(context, R.layout.view_subtitle_layout);
    addCustomView(this.captionStyleView);
    // The stored style is applied after the view is added, so the controls open showing the saved
    // values.
    this.captionStyleView.setCaptionStyle(SubtitleSettings.loadCaptionStyle());
  }
  
  @Override
  public void onNegativeClick()
  {
    StatsReporter.logLayoutResult(getActivity(), "cancel");
  }
  
  @Override
  public void onPositiveClick()
  {
    // All six style fields are saved here, not only the alignment, because the whole style object
    // read from the view is written back.
    SubtitleSettings.saveCaptionStyle(this.captionStyleView.getCaptionStyle());
    StatsReporter.logLayoutAlign(getActivity(), this.captionStyleView.getCaptionStyle().getLayoutAlign());
    StatsReporter.logLayoutResult(getActivity(), "ok");
  }
  
  @Override
  public void onViewCreated(View view, Bundle bundle)
  {
    super.onViewCreated(view, bundle);
    initView(getActivity());
  }
}
