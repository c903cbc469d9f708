package com.velvovex.mx.videoplayer;

/**
 * Notified on play and pause transitions. No position is passed.
 */
public interface PlaybackStateListener {
    void onPlay();
    void onPause();
}
