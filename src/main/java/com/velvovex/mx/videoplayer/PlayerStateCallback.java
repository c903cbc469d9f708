package com.velvovex.mx.videoplayer;

/**
 * The player's states. PlayController numbers them in this order: 0 preparing, 1 play, 2 pause,
 * 3 next, 4 previous, 5 skip to, 6 seek, 7 rewind, 8 completion, 9 error.
 */
public interface PlayerStateCallback {
    void onPreparing(PlayableItem mediaItem);

    void onPlay(PlayableItem mediaItem, boolean isCrossPlay);

    void onPause(PlayableItem mediaItem);

    void onSkipToNext(PlayableItem mediaItem);

    void onSkipToPrev(PlayableItem mediaItem);

    void onSkipTo(PlayableItem mediaItem);

    void onSeekTo(PlayableItem mediaItem, long position);

    void onRewind(PlayableItem mediaItem);

    void onCompletion();

    void onError(PlayableItem mediaItem, int errorCode);
}
