package com.velvovex.mx.videoplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvovex.mx.videoplayer.main.MainActivity;

/**
 * On each connectivity change of the launcher's lifetime, checks in the background whether the app
 * is online and runs what waits for the network.
 */
public class ConnectivityListener extends BroadcastReceiver {
    final MainActivity activity;

    public ConnectivityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        TaskScheduler.execute(new OnlineCheckTask(this));
    }
}
