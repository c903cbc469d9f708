/*
 * Shows one web page in a WebView under a toolbar whose seven buttons share a single
 * BrowserClickListener, while page downloads go to a BrowserDownloadListener, and both listeners
 * are given this activity. The static helpers take the activity as an argument and act on its
 * WebView or start view, so they can only be called after onCreate has set those fields. Leaving
 * the app for the downloads screen or an outside browser goes through startActivity, and when no
 * app handles the intent the helper only logs.
 */
package com.ushareit.browser;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.velvovex.mx.videoplayer.BrowserClickListener;
import com.velvovex.mx.videoplayer.BrowserDownloadListener;
import com.velvovex.mx.videoplayer.Logger;
import com.velvovex.mx.videoplayer.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * In-app browser: loads the intent's "url" in a WebView under a toolbar; downloads go to
 * DownloadManager.
 */
public class BrowserActivity extends Activity {
    private static final String TAG = "UI.BrowserActivity";
    /**
     * Takes the text after filename= up to a quote or semicolon, in any letter case and with or
     * without quotes: for attachment; filename = report.pdf ; size=1 the group is "report.pdf "
     * and parseFileName trims it to "report.pdf".
     */
    private static final Pattern FILE_NAME = Pattern.compile("filename\\s*=\\s*\"?([^\";]+)\"?",
            Pattern.CASE_INSENSITIVE);

    /**
     * Public so the listeners can drive the page; null until onCreate runs.
     */
    public WebView webView;
    /** Set once a download was handed to DownloadManager. */
    public boolean downloadStarted;
    private View startHideView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_activity);
        webView = findViewById(R.id.browser_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links load inside this WebView rather than in an outside
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setDownloadListener(new BrowserDownloadListener(this));
        startHideView = findViewById(R.id.browser_start_hide_view);
        BrowserClickListener listener = new BrowserClickListener(this);
        // Each of these ids must be in browser_activity, or findViewById returns null and the loop
        // throws.
        for (int id : new int[]{R.id.browser_start_hide_view, R.id.browser_url_stop, R.id.browser_url_refresh,
                R.id.browser_url_back, R.id.browser_url_download, R.id.browser_url_forward, R.id.browser_url_edit}) {
            findViewById(id).setOnClickListener(listener);
        }
        ((TextView) findViewById(R.id.browser_title)).setText(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        Logger.d(TAG, "open url=" + url);
        // Without a url the WebView stays blank, though the title above is still set.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    public void handleForward() {
        webView.goForward();
    }

    public static View getStartHideView(BrowserActivity activity) {
        return activity.startHideView;
    }

    /** The page under the start view takes the focus once the view is gone. */
    public static void onStartViewHidden(BrowserActivity activity) {
        activity.webView.requestFocus();
    }

    public static void handleStop(BrowserActivity activity) {
        activity.webView.stopLoading();
    }

    public static void handleRefresh(BrowserActivity activity) {
        activity.webView.reload();
    }

    /** Shows the system's list of downloads. */
    public static void handleDownload(BrowserActivity activity) {
        try {
            // When no app handles this action, the catch logs instead of letting the tap crash the
            // screen.
            activity.startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
        } catch (ActivityNotFoundException e) {
            Logger.d(TAG, "no downloads screen: " + e);
        }
    }

    /** Hands the url to an outside browser. */
    public static void downloadWithBrowser(BrowserActivity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Logger.d(TAG, "no browser for " + url + ": " + e);
        }
    }

    /** The file name that a Content-Disposition header names, or null. */
    public static String parseFileName(BrowserActivity activity, String contentDisposition) {
        // A null header is matched as empty text, so it gives null rather than throwing.
        Matcher m = FILE_NAME.matcher(contentDisposition == null ? "" : contentDisposition);
        return m.find() ? m.group(1).trim() : null;
    }
}
