/*
 * Starts the browser activity with the page address and title as extras.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.content.Intent;

import com.ushareit.browser.BrowserActivity;

/**
 * Opens a web page in the app's own browser screen.
 */
public class BrowserLauncher {

    public static void open(Context context, String url, String title) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // The new-task flag lets a caller pass a non-activity context, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
