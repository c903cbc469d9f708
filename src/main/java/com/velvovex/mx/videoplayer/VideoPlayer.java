package com.velvovex.mx.videoplayer;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * The player that the video surface shows: a MediaPlayer that prepares as it takes its source and
 * passes its end and its errors to a PlaybackListener.
 */
public class VideoPlayer extends MediaPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private volatile boolean prepared;
    private PlaybackListener playbackListener;

    public VideoPlayer() {
        setOnCompletionListener(this);
        setOnErrorListener(this);
    }

    public void setPlaybackListener(PlaybackListener listener) {
        this.playbackListener = listener;
    }

    public boolean isPrepared() {
        return this.prepared;
    }

    /**
     * Opens the file and prepares it; a file that cannot be opened leaves the player unprepared.
     */
    @Override
    public void setDataSource(String path) {
        try {
            super.setDataSource(path);
            prepare();
            this.prepared = true;
        } catch (IOException | RuntimeException e) {
            Logger.warn("UI.VideoPlayer", "cannot open " + path + ": " + e);
        }
    }

    @Override
    public void reset() {
        this.prepared = false;
        super.reset();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (this.playbackListener != null) {
            this.playbackListener.onCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        this.prepared = false;
        if (this.playbackListener != null) {
            this.playbackListener.onError(what);
        }
        return true;
    }
}
