/*
 * Sends an in-process broadcast with a fixed exit action, so only receivers registered with
 * LocalBroadcastManager inside this app can react.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class AppExitHelper
{
  public static void sendExitBroadcast(Context context)
  {
    Intent intent = new Intent("com.ushareit.action.EXIT_SELF");
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }
}
