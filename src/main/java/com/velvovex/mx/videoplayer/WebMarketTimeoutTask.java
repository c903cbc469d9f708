/*
 * A TimerTask that, when due, passes a WebMarketTimeoutCallback for its activity to TaskScheduler
 * instead of doing the timeout work on the timer thread itself.
 */
package com.velvovex.mx.videoplayer;

import com.ushareit.browser.WebMarketActivity;

import java.util.TimerTask;

public class WebMarketTimeoutTask extends TimerTask {
    final WebMarketActivity activity;

    public WebMarketTimeoutTask(WebMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TaskScheduler.execute(new WebMarketTimeoutCallback(this));
    }
}
