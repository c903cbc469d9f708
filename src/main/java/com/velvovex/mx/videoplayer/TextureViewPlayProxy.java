/*
 * Scale controller backed by a TextureView, laid out like the SurfaceView version with a mask on
 * top that only fullscreen shows. Its surface is supplied by TextureSurfaceListener, so bind takes
 * effect only once a texture is available.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

public class TextureViewPlayProxy
  extends ScaleController
{
  private FrameLayout container;
  private TextureView textureView;
  private View mask;
  /**
   * Package-private so the listener can set it; null before the first texture and after its
   * destruction.
   */
  Surface surface;
  private TextureView.SurfaceTextureListener surfaceListener = new TextureSurfaceListener(this);

  @Override
  public void attach(Context context)
  {
    container = new FrameLayout(context);
    textureView = new TextureView(context);
    textureView.setSurfaceTextureListener(surfaceListener);
    mask = new View(context);
    mask.setBackgroundColor(Color.parseColor("#442c2717"));
    container.addView(textureView);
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
    if (surface == null) {
      return;
    }
    source.setSurface(surface);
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
