/*
 * Finishes the play activity when a broadcast carrying the exit action string checked below
 * arrives; any other action is ignored.
 */
package com.velvovex.mx.videoplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvovex.mx.videoplayer.play.PlayActivity;

public class PlayExitReceiver extends BroadcastReceiver {
    final PlayActivity activity;

    public PlayExitReceiver(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the constant keeps a null action from throwing.
        if ("com.ushareit.action.EXIT_SELF".equals(intent.getAction())) {
            this.activity.finish();
        }
    }
}
