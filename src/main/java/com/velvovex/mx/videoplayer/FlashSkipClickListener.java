/*
 * Click handler for the splash skip button that reports how long the ad was shown, then hands over
 * the container view.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

import com.velvovex.mx.videoplayer.main.flash.FlashView;

public class FlashSkipClickListener
        implements View.OnClickListener {
    final FlashView flashView;

    public FlashSkipClickListener(final FlashView flashView) {
        this.flashView = flashView;
    }

    @Override
    public void onClick(final View view) {
        if (FlashView.getFlashCallback(this.flashView) != null) {
            // The clicked view's tag must hold a View, the container passed on below; any other
            // tag type fails the cast.
            final View skipViewContainer = (View) view.getTag();
            if (FlashView.getVideoSource(this.flashView) != null) {
                // Elapsed time is now minus the last show time. For example, shown at 1000 and
                // skipped at 4500 gives 3500 ms. Nothing is reported without a source.
                AdTracker.reporter.from("FlashView.mSkipClickListener.onClick").onSkip(FlashView.getVideoSource(this.flashView),
                        System.currentTimeMillis() - FlashView.getLastShowTime(this.flashView));
            }
            FlashView.getFlashCallback(this.flashView).onView(skipViewContainer);
        }
    }
}
