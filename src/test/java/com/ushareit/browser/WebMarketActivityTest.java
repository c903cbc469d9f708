package com.ushareit.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvovex.mx.videoplayer.CommandExecutor;
import com.velvovex.mx.videoplayer.WebMarketTimeoutTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web market page: a store page that ends in the store app. */
@RunWith(RobolectricTestRunner.class)
public class WebMarketActivityTest {
    private static final String PAGE = "https://store.example/app";
    private static final String STORE = "market://details?id=com.app.x&referrer=utm_source%3Dsrc%26utm_medium%3Dflash";

    private final Application app = RuntimeEnvironment.getApplication();

    private WebMarketActivity open(String url) {
        CommandExecutor.execute(app, "flash", 5, "{pkg_name:'com.app.x',utm_source:'src',force_use_gp:true"
                + (url == null ? "}" : ",url:'" + url + "'}"), null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(url, intent.getStringExtra("url"));
        return Robolectric.buildActivity(WebMarketActivity.class, intent).setup().get();
    }

    private Intent store(WebMarketActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.vending", intent.getPackage());
        return intent;
    }

    @Test
    public void aMarketLinkAPageErrorAndTheTimeoutOpenTheStore() {
        WebMarketActivity activity = open(PAGE);
        WebViewClient client = shadowOf(webView(activity)).getWebViewClient();
        assertEquals(PAGE, shadowOf(webView(activity)).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(webView(activity), "market://details?id=com.app.x"));
        assertEquals("market://details?id=com.app.x", store(activity).getDataString());

        activity = open(PAGE);
        shadowOf(webView(activity)).getWebViewClient().onReceivedError(webView(activity), -2, "down", PAGE);
        assertEquals(STORE, store(activity).getDataString());

        activity = open(PAGE);
        new WebMarketTimeoutTask(activity).run();
        assertEquals(STORE, store(activity).getDataString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void offlineAtPageStartOrWithoutAPageTheStoreOpensAtOnce() {
        WebMarketActivity activity = open(PAGE);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(webView(activity)).getWebViewClient().onPageStarted(webView(activity), PAGE, null);
        assertEquals(STORE, store(activity).getDataString());

        assertEquals(STORE, store(open(null)).getDataString());
    }

    private static WebView webView(WebMarketActivity activity) {
        return (WebView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
