package com.velvovex.mx.videoplayer;

class PlaybackCompletionHandler implements PlaybackListener
{
    final PlayController owner;

    PlaybackCompletionHandler(PlayController playcontrol)
    {
        owner = playcontrol;
    }

    @Override
    public void onCompletion()
    {
        if(owner.player.isPlaying())
            owner.player.stop();
        // Position and item are captured before advancing, so progress is saved for the finished
        // item.
        int i = owner.getCurrentPosition();
        MediaItem2 mediafile = owner.playlist.getCurrent();
        if(owner.playlist.hasNext())
        {
            // The next item always starts from 0.
            owner.startPosition = 0;
            MediaItem2 mediafile1 = owner.playlist.advance(false);
            owner.changeState(mediafile1, 3);
            owner.play(mediafile1);
        } else
        {
            owner.changeState(owner.playlist.getCurrent(), 8);
        }
        // Both position arguments are the final position of the completed item.
        owner.recordProgress(mediafile, i, i);
    }

    @Override
    public void onError(int i)
    {
        owner.stopPlayback();
        owner.dispatchState(owner.playlist.getCurrent(), 9, i);
    }
}
