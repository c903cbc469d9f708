package com.velvovex.mx.videoplayer;

/**
 * Told when the video view's surface is ready. Has no arguments, so receivers must read the current
 * state themselves.
 */
public interface ViewCreatedListener {
    void onChanged();
}
