package com.draretra.installer.pureteam;

import android.app.Activity;
import android.util.Log;

import com.flurry.android.FlurryAgent;

public class ConfigFlu {
    static String TAG = "ConfigFlu";

    /**
     * Initialises the analytics agent with Instance.IDFlurry. onStart and onStop mark the start
     * and end of a session for an activity.
     */
    public static void initFlurry(Activity mContext) {
        Log.d(TAG, "initFlurry");
        FlurryAgent.init(mContext, Instance.IDFlurry);
    }

    public static void onStart(Activity mContext) {
        Log.d(TAG, "onStart");
        FlurryAgent.onStartSession(mContext, Instance.IDFlurry);
    }

    public static void onStop(Activity mContext) {
        Log.d(TAG, "onStop");
        FlurryAgent.onEndSession(mContext);
    }

    public static void onLogEvent(Activity mContext, String eventID) {
        Log.d(TAG, "onLogEvent");
        FlurryAgent.logEvent(eventID);
    }

    /**
     * eventID is not sent; only a generic page view is recorded.
     */
    public static void onViewPage(Activity mContext, String eventID) {
        Log.d(TAG, "onLogEvent");
        FlurryAgent.onPageView();
    }
}
