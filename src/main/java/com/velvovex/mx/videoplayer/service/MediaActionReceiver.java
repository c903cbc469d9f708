package com.velvovex.mx.videoplayer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * The media button target: each press of a media button becomes the player's play toggle broadcast.
 */
public class MediaActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction()) && event != null
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            context.sendBroadcast(new Intent("splay.action.media.PLAY_TOGGLE").setPackage(context.getPackageName()));
        }
    }
}
