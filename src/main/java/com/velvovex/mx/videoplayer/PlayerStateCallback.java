package com.velvovex.mx.videoplayer;

/**
 * The player's states. PlayController numbers them in this order: 0 preparing, 1 play, 2 pause,
 * 3 next, 4 previous, 5 skip to, 6 seek, 7 rewind, 8 completion, 9 error.
 */
public interface PlayerStateCallback {
    void onPreparing(MediaItem2 mediaItem);

    void onPlay(MediaItem2 mediaItem, boolean isCrossPlay);

    void onPause(MediaItem2 mediaItem);

    void onSkipToNext(MediaItem2 mediaItem);

    void onSkipToPrev(MediaItem2 mediaItem);

    void onSkipTo(MediaItem2 mediaItem);

    void onSeekTo(MediaItem2 mediaItem, long position);

    void onRewind(MediaItem2 mediaItem);

    void onCompletion();

    void onError(MediaItem2 mediaItem, int errorCode);
}
