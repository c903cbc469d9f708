package com.velvovex.mx.videoplayer;

import android.view.SurfaceHolder;

/**
 * Tells the proxy's listener when its surface is made, so that the player is bound to it.
 */
class SurfaceViewCallback implements SurfaceHolder.Callback {
    final SurfaceViewPlayProxy owner;

    SurfaceViewCallback(SurfaceViewPlayProxy owner) {
        this.owner = owner;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (owner.listener != null) {
            owner.listener.onChanged();
        }
        AppLog.debug("UI.SurfacePlayProxy", "surfaceCreated:");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        AppLog.debug("UI.SurfacePlayProxy", "surfaceChanged:");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        AppLog.debug("UI.SurfacePlayProxy", "surfaceDestroyed:");
    }
}
