/*
 * Holds the six values given to it. When callback runs, it opens the market through
 * WebMarketActivity.launchMarket, passing the activity's application context instead of the
 * activity itself.
 */
package com.velvovex.mx.videoplayer;

import com.ushareit.browser.WebMarketActivity;

public class WebMarketCallback extends AsyncCallback {
    final WebMarketActivity activity;
    final String category;
    final String action;
    final String label;
    final String referrer;
    final boolean skipRedirect;

    public WebMarketCallback(WebMarketActivity activity, final String category, final String action, final String label, final String referrer, final boolean skipRedirect) {
        this.activity = activity;
        this.category = category;
        this.action = action;
        this.label = label;
        this.referrer = referrer;
        this.skipRedirect = skipRedirect;
    }

    @Override
    public void callback(Exception exception) {
        // The exception argument is not checked, so the market launch happens whether the
        // preceding work succeeded or failed.
        WebMarketActivity.launchMarket(activity.getApplicationContext(), category, action, label, referrer, skipRedirect);
    }
}
