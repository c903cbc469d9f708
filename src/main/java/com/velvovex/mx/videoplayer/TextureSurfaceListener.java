/*
 * Keeps TextureViewPlayProxy's surface field in step with the TextureView: when a texture becomes
 * available it is wrapped in a new Surface and the owner's listener is told; when it is destroyed
 * the Surface is released and cleared. Size changes and frame updates only log.
 */
package com.velvovex.mx.videoplayer;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

class TextureSurfaceListener
  implements TextureView.SurfaceTextureListener
{
  final TextureViewPlayProxy owner;

  TextureSurfaceListener(TextureViewPlayProxy owner)
  {
    this.owner = owner;
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
  {
    owner.surface = new Surface(surface);
    // The surface is assigned before onChanged runs, so a bind made from the listener finds it
    // set.
    if (owner.listener != null)
    {
      owner.listener.onChanged();
    }
    AppLog.debug("UI.TexturePlayProxy", "onSurfaceTextureAvailable:");
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
  {
    AppLog.debug("UI.TexturePlayProxy", "onSurfaceTextureSizeChanged:");
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
  {
    // Released and cleared so bind skips until a new texture arrives. Returning true lets the
    // TextureView release the SurfaceTexture itself.
    if (owner.surface != null)
    {
      owner.surface.release();
    }
    owner.surface = null;
    AppLog.debug("UI.TexturePlayProxy", "onSurfaceTextureDestroyed:");
    return true;
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface)
  {
    AppLog.debug("UI.TexturePlayProxy", "onSurfaceTextureUpdated:");
  }
}
