/*
 * Task that loads the splash video source, then shows it and stamps the time it was shown.
 */
package com.velvovex.mx.videoplayer;

import com.velvovex.mx.videoplayer.main.flash.FlashView;

public class FlashLoadTask
        extends BackgroundTask {
    final FlashView flashView;

    public FlashLoadTask(final FlashView flashView) {
        this.flashView = flashView;
    }

    @Override
    public void execute() {
        // Uses the application context rather than the view's context for the load.
        FlashView.setVideoSource(this.flashView, AdTracker.load(this.flashView.getContext().getApplicationContext()));
    }

    @Override
    public void callback(final Exception fetchError) {
        // The ad view is shown only when a source loaded and it is not already marked ready. The
        // fetch error is not examined.
        if (FlashView.getVideoSource(this.flashView) != null && !FlashView.isAdReady(this.flashView)) {
            FlashView.showAdView(this.flashView);
        }
        // This timestamp is what the skip listener subtracts from to report how long the ad was
        // displayed.
        FlashView.setLastShowTime(this.flashView, System.currentTimeMillis());
        FlashView.showAdIfDue(this.flashView);
    }
}
