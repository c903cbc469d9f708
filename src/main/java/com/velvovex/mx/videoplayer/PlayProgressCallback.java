package com.velvovex.mx.videoplayer;

/**
 * Gets the playing position and the duration, in ms, of the item at uri while it plays.
 */
public interface PlayProgressCallback {
    void onProgress(String uri, int progress, int duration);
}
