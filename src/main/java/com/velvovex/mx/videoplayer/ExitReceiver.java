/*
 * Local broadcast receiver that finishes the activity it was built with when the exit action
 * arrives; any other action leaves the activity running.
 */
package com.velvovex.mx.videoplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ExitReceiver extends BroadcastReceiver
{

    final BaseFragmentActivity activity;

    ExitReceiver(BaseFragmentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if ("com.ushareit.action.EXIT_SELF".equals(intent.getAction()))
        {
            activity.finish();
        }
    }

}
