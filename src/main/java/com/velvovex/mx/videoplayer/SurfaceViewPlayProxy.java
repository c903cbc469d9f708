/*
 * Scale controller backed by a SurfaceView: attach builds a FrameLayout that holds the surface
 * view and a mask added after it, so the mask lies on top and shows only in fullscreen. attach
 * must run first, since getView, bind and setFullscreen use the fields it creates.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

public class SurfaceViewPlayProxy
  extends ScaleController
{
  private FrameLayout container;
  private SurfaceView surfaceView;
  private View mask;
  private SurfaceHolder.Callback callback = new SurfaceViewCallback(this);

  @Override
  public void attach(Context context)
  {
    container = new FrameLayout(context);
    surfaceView = new SurfaceView(context);
    surfaceView.getHolder().addCallback(callback);
    // The push-buffer type is required on very old Android versions and ignored on newer ones.
    surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    mask = new View(context);
    mask.setBackgroundColor(Color.parseColor("#442c2717"));
    container.addView(surfaceView);
    container.addView(mask);
    mask.setVisibility(View.GONE);
  }

  @Override
  public View getView()
  {
    return container;
  }

  @Override
  public void bind(VideoPlayer source)
  {
    // An IllegalArgumentException from setDisplay is swallowed, so bind returns normally.
    try
    {
      source.setDisplay(surfaceView.getHolder());
    }
    catch (IllegalArgumentException ignored)
    {
    }
  }

  @Override
  public void setFullscreen(boolean isFullscreen)
  {
    mask.setVisibility(isFullscreen ? View.VISIBLE : View.GONE);
  }

  @Override
  public boolean isEnabled()
  {
    return true;
  }
}
