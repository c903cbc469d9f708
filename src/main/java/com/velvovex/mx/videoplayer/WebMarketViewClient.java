/*
 * Watches the market WebView for its activity. When both network flags are false as a page starts,
 * or when a load error arrives, it reports the outcome with the elapsed time since start and then
 * opens the market directly. Play Store links are intercepted and passed to openMarketUrl.
 */
package com.velvovex.mx.videoplayer;

import android.graphics.Bitmap;
import android.util.Pair;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ushareit.browser.WebMarketActivity;

public class WebMarketViewClient extends WebViewClient {
    final WebMarketActivity activity;

    private WebMarketViewClient(WebMarketActivity activity) {
        this.activity = activity;
    }

    public WebMarketViewClient(WebMarketActivity activity, WebMarketCallback callback) {
        this(activity);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Pair<Boolean, Boolean> networkState = AppSettings
                .getNetworkState(activity);
        // The pair comes from AppSettings.getNetworkState, and the page counts as unreachable only
        // when both values are false. The page load itself is not stopped here.
        if (!networkState.first
                && !networkState.second) {
            WebMarketActivity.reportResult(activity, WebMarketActivity.getRequestUrl(activity),
                    "network_error",
                    System.currentTimeMillis() - WebMarketActivity.getStartTime(activity));
            WebMarketActivity.launchMarket(activity, WebMarketActivity.getPkgName(activity), WebMarketActivity.getReferrer(activity),
                    WebMarketActivity.getUtmSource(activity), WebMarketActivity.getUtmMedium(activity),
                    WebMarketActivity.isForceUseGp(activity));

        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.d("UI.WebMarketActivity",
                "overLoad url=" + url + " reload Time:" + (System.currentTimeMillis() - WebMarketActivity.getStartTime(activity)));
        if (url.startsWith("market://")
                || url.startsWith("https://play.google.com/")) {
            WebMarketActivity.openMarketUrl(activity, url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        WebMarketActivity.reportResult(activity, WebMarketActivity.getRequestUrl(activity),
                "received_error",
                System.currentTimeMillis() - WebMarketActivity.getStartTime(activity));
        WebMarketActivity.launchMarket(activity, WebMarketActivity.getPkgName(activity), WebMarketActivity.getReferrer(activity),
                WebMarketActivity.getUtmSource(activity), WebMarketActivity.getUtmMedium(activity), WebMarketActivity.isForceUseGp(activity));
        // The result is reported and the market launched before the default error handler runs.
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
