package com.velvovex.mx.videoplayer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts the app's typed list screens, and outside pages: an intent through a chooser, an app's
 * store page and the feedback page.
 */
public class ActivityLauncher {
    private static final String STORE = "com.android.vending";

    /** Opens the History (1), Favorite (2) or Search (3) screen on the item's videos. */
    public static void launch(Context context, VideoDetailItem item, int actionType) {
        BaseContentActivity.startTypedActivity(context, item, actionType);
    }

    /**
     * Starts the intent through a chooser titled by the string titleRes.
     */
    public static void launch(Context context, Intent intent, int titleRes) {
        start(context, Intent.createChooser(intent, context.getString(titleRes)));
    }

    /**
     * Opens the store page of pkg, tagged with the campaign source and medium; forceGp sends it to
     * the Play Store app when that is installed.
     */
    public static void openMarket(Context context, String pkg, String utmSource, String utmMedium, boolean forceGp) {
        String referrer = Uri.encode("utm_source=" + utmSource + "&utm_medium=" + utmMedium);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg + "&referrer=" + referrer));
        if (forceGp && PackageUtil.isInstalled(context, STORE)) {
            intent.setPackage(STORE);
        }
        start(context, intent);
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
