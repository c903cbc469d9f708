package com.ushareit.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velvovex.mx.videoplayer.BrowserLauncher;
import com.velvovex.mx.videoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The in-app browser: its page, its toolbar and its downloads. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    private static final String URL = "https://page.example/a.html";

    private static BrowserActivity open() {
        Context app = RuntimeEnvironment.getApplication();
        BrowserLauncher.open(app, URL, "A page");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(BrowserActivity.class, started).setup().get();
    }

    @Test
    public void opensThePageAndTheToolbarActsOnIt() {
        BrowserActivity activity = open();
        assertEquals(URL, shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("A page", ((TextView) activity.findViewById(R.id.browser_title)).getText().toString());
        final int[] calls = {0, 0};
        activity.webView = new WebView(activity) {
            @Override
            public void stopLoading() {
                calls[0]++;
            }

            @Override
            public void goForward() {
                calls[1]++;
            }
        };
        for (int id : new int[]{R.id.browser_start_hide_view, R.id.browser_url_stop, R.id.browser_url_refresh,
                R.id.browser_url_edit, R.id.browser_url_forward, R.id.browser_url_download, R.id.browser_url_back}) {
            activity.findViewById(id).performClick();
        }
        assertEquals(View.GONE, activity.findViewById(R.id.browser_start_hide_view).getVisibility());
        assertEquals(2, shadowOf(activity.webView).getReloadInvocations());
        assertEquals("[1, 1]", java.util.Arrays.toString(calls));
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDownloadIsQueuedUnderItsNameWithAToast() {
        BrowserActivity activity = open();
        shadowOf(activity.webView).getDownloadListener().onDownloadStart("https://page.example/clip",
                "agent", "attachment; filename=\"clip.mp4\"", "video/mp4", 10);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertTrue(shadowOf(shadowOf(manager).getRequest(0)).getDestination().getPath().endsWith("/Download/clip.mp4"));
        assertTrue(activity.downloadStarted);
        assertEquals("Download started", ShadowToast.getTextOfLatestToast());
    }
}
