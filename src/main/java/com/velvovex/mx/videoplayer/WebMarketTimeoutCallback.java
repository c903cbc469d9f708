/*
 * Runs when the market page's timer fires. It first reports a "timeout" result with the time
 * elapsed since the activity's recorded start. It then opens the market with the activity's
 * package, referrer, utm values and force flag.
 */
package com.velvovex.mx.videoplayer;

import com.ushareit.browser.WebMarketActivity;

class WebMarketTimeoutCallback extends AsyncCallback {
    final WebMarketTimeoutTask task;

    WebMarketTimeoutCallback(WebMarketTimeoutTask task) {
        this.task = task;
    }

    @Override
    public void callback(Exception exception) {
        WebMarketActivity.reportResult(task.activity, WebMarketActivity.getRequestUrl(task.activity),
                "timeout",
                System.currentTimeMillis() - WebMarketActivity.getStartTime(task.activity));
        WebMarketActivity.launchMarket(task.activity, WebMarketActivity.getPkgName(task.activity), WebMarketActivity.getReferrer(task.activity),
                WebMarketActivity.getUtmSource(task.activity), WebMarketActivity.getUtmMedium(task.activity),
                WebMarketActivity.isForceUseGp(task.activity));
    }
}
