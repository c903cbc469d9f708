package com.velvovex.mx.videoplayer;

import android.os.Handler;
import android.os.Looper;

/**
 * Plays the items of a play list on one VideoPlayer ("PlayerWrapper" in the logs). Its states go to
 * a PlayerStateCallback on the UI thread, numbered in that interface's order, and while it plays
 * the position goes to a PlayProgressCallback every second.
 */
public class PlayController {
    private static final String[] STATE_NAMES = {"preparing", "play", "pause", "next", "prev", "skipTo",
            "seekTo", "rewind", "completion", "error"};

    final VideoPlayer player;
    final Playlist playlist = new Playlist();
    /**
     * Set while a seek is under way; a new item waits for it before the player is given its file.
     */
    volatile boolean busy;
    int resumePosition;
    int startPosition;
    private int state;
    private PlayerStateCallback stateCallback;
    private PlayProgressCallback progressCallback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            PlayableItem item = playlist.getCurrent();
            if (progressCallback != null && item != null && player.isPrepared() && player.isPlaying()) {
                progressCallback.onProgress(item.getPath(), getCurrentPosition(), getDuration());
            }
            handler.postDelayed(this, 1000L);
        }
    };

    public PlayController(VideoPlayer player) {
        this.player = player;
        player.setPlaybackListener(new PlaybackCompletionHandler(this));
        player.setOnSeekCompleteListener(mp -> busy = false);
    }

    public VideoPlayer getPlayer() {
        return this.player;
    }

    public Playlist getPlaylist() {
        return this.playlist;
    }

    public void setStateCallback(PlayerStateCallback callback) {
        this.stateCallback = callback;
    }

    public void setProgressCallback(PlayProgressCallback callback) {
        this.progressCallback = callback;
    }

    public void setResumePosition(int position) {
        this.resumePosition = position;
    }

    /**
     * Prepares the item on a worker; it starts once prepared, at resumePosition when that is set.
     */
    public void play(PlayableItem item) {
        TaskScheduler.execute(new PrepareItemTask(this, item, false));
    }

    public void changeState(PlayableItem item, int state) {
        dispatchState(item, state, 0);
    }

    /**
     * arg is the play state's cross-play flag (1), the seek position or the error code.
     */
    public void dispatchState(final PlayableItem item, final int state, final int arg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            this.handler.post(() -> dispatchState(item, state, arg));
            return;
        }
        this.state = state;
        if (state == 1) {
            this.handler.removeCallbacks(this.progressTick);
            this.handler.post(this.progressTick);
        }
        AppLog.debug("UI.PlayerWrapper", "state " + getStateName());
        if (this.stateCallback == null) {
            return;
        }
        switch (state) {
            case 0:
                this.stateCallback.onPreparing(item);
                break;
            case 1:
                this.stateCallback.onPlay(item, arg == 1);
                break;
            case 2:
                this.stateCallback.onPause(item);
                break;
            case 3:
                this.stateCallback.onSkipToNext(item);
                break;
            case 4:
                this.stateCallback.onSkipToPrev(item);
                break;
            case 5:
                this.stateCallback.onSkipTo(item);
                break;
            case 6:
                this.stateCallback.onSeekTo(item, arg);
                break;
            case 7:
                this.stateCallback.onRewind(item);
                break;
            case 8:
                this.stateCallback.onCompletion();
                break;
            case 9:
                this.stateCallback.onError(item, arg);
                break;
        }
    }

    public String getStateName() {
        return STATE_NAMES[this.state];
    }

    /**
     * With "keep history" on, stores how far the item has played (from the start again once played
     * to its end) and puts it at the head of the history.
     */
    public void recordProgress(PlayableItem item, int position, int duration) {
        if (!PlayerSettings.isKeepHistory() || item == null) {
            return;
        }
        VideoDetailItem video = (VideoDetailItem) item;
        video.hisPlayProgress = position < duration ? position : 0;
        HistoryManager.getInstance().saveHistory(video);
    }

    public void stopPlayback() {
        this.player.reset();
    }

    public int getCurrentPosition() {
        return this.player.isPrepared() ? this.player.getCurrentPosition() : 0;
    }

    /**
     * -1 while nothing is prepared.
     */
    public int getDuration() {
        return this.player.isPrepared() ? this.player.getDuration() : -1;
    }

    public boolean isPlaying() {
        return this.player.isPrepared() && this.player.isPlaying();
    }

    public boolean isPrepared() {
        return this.player.isPrepared();
    }

    public void start() {
        if (this.player.isPrepared()) {
            this.player.start();
            changeState(this.playlist.getCurrent(), 1);
        }
    }

    public void resume() {
        if (!isPlaying()) {
            start();
        }
    }

    public void pause() {
        if (isPlaying()) {
            this.player.pause();
            changeState(this.playlist.getCurrent(), 2);
        }
    }

    public void seekTo(int position) {
        if (this.player.isPrepared()) {
            this.busy = true;
            this.player.seekTo(position);
            dispatchState(this.playlist.getCurrent(), 6, position);
        }
    }

    public void release() {
        this.handler.removeCallbacksAndMessages(null);
        this.stateCallback = null;
        this.player.release();
    }
}
