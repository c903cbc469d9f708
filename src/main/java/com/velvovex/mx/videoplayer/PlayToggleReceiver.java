package com.velvovex.mx.videoplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvovex.mx.videoplayer.play.base.BasePlayView;
import com.velvovex.mx.videoplayer.play.control.PlayNavigationView;

/**
 * The player's media broadcasts: a play toggle (a media button) plays or pauses, and audio about
 * to leave the headphones pauses.
 */
public class PlayToggleReceiver extends BroadcastReceiver {
    final BasePlayView view;

    public PlayToggleReceiver(BasePlayView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PlayNavigationView navigationView = (PlayNavigationView) this.view;
        if ("splay.action.media.PLAY_TOGGLE".equals(intent.getAction())) {
            PlayNavigationView.togglePlayback(navigationView);
        } else if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
            PlayNavigationView.getPlayerWrapper(navigationView).pause();
        }
    }
}
