/*
 * Activity base shared by the app's screens. onCreate styles the window, locks portrait, stamps
 * the last active time, registers a local exit receiver and counts the instance, and onDestroy
 * removes the receiver and the count. Resume and pause are reported to PageStats, and the other
 * lifecycle steps are logged with the subclass name.
 */
package com.velvovex.mx.videoplayer;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.WindowManager;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseFragmentActivity extends BaseActivity
{

    /**
     * Static count of live instances across all subclasses; onCreate is the only place that raises
     * it and onDestroy the only place that lowers it.
     */
    public static int activityCount = 0;

    /**
     * True from onSaveInstanceState until onRestoreInstanceState runs; nothing else in this class
     * resets it.
     */
    public boolean stateSaved = false;

    private BroadcastReceiver exitReceiver = new ExitReceiver(this);

    /**
     * Guards registration so the receiver is registered at most once and unregistered only if it
     * was registered; compareAndSet checks and flips the flag in one step.
     */
    private AtomicBoolean receiverRegistered = new AtomicBoolean(false);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Logger.d("UI.BaseFragmentActivity", getClass().getSimpleName() + ".onCreate()");

        WindowStyler.apply(this, R.dimen.abc_action_button_min_width_overflow_material);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ActivityTracker.getInstance().setLastActiveTime(System.currentTimeMillis());

        registerExitReceiver();

        RemoteConfigUpdater.requestIfOnline(getApplicationContext());

        activityCount++;
    }

    @Override
    protected void onStart()
    {

        super.onStart();
        Logger.d("UI.BaseFragmentActivity", getClass().getSimpleName() + ".onStart()");
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        Logger.d("UI.BaseFragmentActivity", getClass().getSimpleName() + ".onResume()");

        PageStats.onResume(this);

    }

    @Override
    protected void onPause()
    {
        super.onPause();

        Logger.d("UI.BaseFragmentActivity", getClass().getSimpleName() + ".onPause()");

        PageStats.onPause(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        Logger.d("UI.BaseFragmentActivity", getClass().getSimpleName() + ".onStop()");
    }

    @Override
    protected void onDestroy()
    {
        Logger.d("UI.BaseFragmentActivity", getClass().getSimpleName() + ".onDestroy()");

        unregisterExitReceiver();

        activityCount--;
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        stateSaved = true;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        stateSaved = false;
    }

    /**
     * Sets the window's hardware-acceleration flag on API 11 and later, and does nothing on older
     * versions.
     */
    public void setTranslucentStatus()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    private void registerExitReceiver()
    {
        if (receiverRegistered.compareAndSet(false, true))
        {
            // A failure while registering is swallowed, but the flag stays true, so onDestroy
            // still tries to unregister and swallows that failure too.
            try
            {
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.ushareit.action.EXIT_SELF");
                filter.addAction("com.velvovex.mx.videoplayer.action.LOGOUT");
                LocalBroadcastManager.getInstance(this).registerReceiver(exitReceiver, filter);
            }
            catch (Exception e)
            {
            }
        }
    }

    private void unregisterExitReceiver()
    {
        if (receiverRegistered.compareAndSet(true, false))
        {
            try
            {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(exitReceiver);
            }
            catch (Exception e)
            {
            }
        }
    }

}
