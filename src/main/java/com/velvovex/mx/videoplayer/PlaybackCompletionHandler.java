/*
 * Handles the player's completion and error events. On completion it stops any leftover playback,
 * then either plays the next playlist item or reports state 8 when none remains, and records
 * progress for the finished item. On error it stops playback and reports state 9 with the error
 * code.
 */
package com.velvovex.mx.videoplayer;

class PlaybackCompletionHandler implements PlaybackListener
{
    final PlayController owner;

    PlaybackCompletionHandler(PlayController controller)
    {
        owner = controller;
    }

    @Override
    public void onCompletion()
    {
        if(owner.player.isPlaying())
            owner.player.stop();
        // The position and finished item are read before advancing, so the recorded progress
        // belongs to the item that just ended.
        int position = owner.getCurrentPosition();
        PlayableItem finished = owner.playlist.getCurrent();
        if(owner.playlist.hasNext())
        {
            owner.startPosition = 0;
            PlayableItem next = owner.playlist.advance(false);
            owner.changeState(next, 3);
            owner.play(next);
        } else
        {
            owner.changeState(owner.playlist.getCurrent(), 8);
        }
        owner.recordProgress(finished, position, position);
    }

    @Override
    public void onError(int what)
    {
        owner.stopPlayback();
        owner.dispatchState(owner.playlist.getCurrent(), 9, what);
    }
}
