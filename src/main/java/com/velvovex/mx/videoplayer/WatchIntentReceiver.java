/*
 * Broadcast receiver that forwards video watch intents to the fragment's event handler.
 */
package com.velvovex.mx.videoplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class WatchIntentReceiver
        extends BroadcastReceiver {
    final VideoListFragment fragment;

    public WatchIntentReceiver(final VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        // Every other action is ignored.
        if ("com.ushareit.action.VIDEO_WATCH".equals(action)) {
            // A missing type arrives as -1.
            final int actionType = intent.getIntExtra("type", -1);
            // The serializable extra must be a List or null; any other type fails the cast.
            final List itemsToWatch = (List) intent.getSerializableExtra("extra");
            VideoListFragment.handleEvent(this.fragment,
                    actionType,
                    itemsToWatch);
        }
    }
}
