package com.velvovex.mx.videoplayer;

/**
 * Told by the player when its media has played to the end or has failed.
 */
public interface PlaybackListener {
    void onCompletion();

    void onError(int what);
}
