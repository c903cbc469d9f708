package com.velvovex.mx.videoplayer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts outside pages: an intent through a chooser and the feedback page.
 */
public class ActivityLauncher {

    /**
     * Starts the intent through a chooser titled by the string titleRes.
     */
    public static void launch(Context context, Intent intent, int titleRes) {
        start(context, Intent.createChooser(intent, context.getString(titleRes)));
    }

    /**
     * Opens the social page pageId in its app, or else the web page named name.
     */
    public static void openFeedbackPage(Context context, String pageId, String name) {
        if (!start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + pageId)))) {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + name)));
        }
    }

    private static boolean start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.e("UI.ActivityLauncher", "no activity for " + intent.getData());
            return false;
        }
    }
}
