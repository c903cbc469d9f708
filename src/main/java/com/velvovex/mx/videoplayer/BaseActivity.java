package com.velvovex.mx.videoplayer;

import android.support.v4.app.FragmentActivity;

/**
 * Root of the app's activities: a support FragmentActivity, so screens host support fragments and
 * dialogs.
 */
public class BaseActivity extends FragmentActivity
{
}
