/*
 * Deferred callback that decides which view the splash screen hands to its flash callback: the ad
 * container or the title bar.
 */
package com.velvovex.mx.videoplayer;

import com.velvovex.mx.videoplayer.main.flash.FlashView;

public class FlashDelayedTask
        extends AsyncCallback {
    final FlashView flashView;
    final long delayMillis;

    public FlashDelayedTask(final FlashView flashView,
                            final long delayMillis) {
        this.flashView = flashView;
        this.delayMillis = delayMillis;
    }

    @Override
    public void callback(final Exception e) {
        // A zero delay skips this guard and always goes on. For a non-zero delay such as 3000, the
        // step ends when start is not enabled or the ad has failed.
        if (this.delayMillis != 0L && (!FlashView.isStartEnabled(this.flashView) || FlashView.isAdFailed(this.flashView))) {
            return;
        }
        // The ad container is chosen only when an ad image exists, is loaded and isAdReady is
        // false; every other case falls back to the title bar.
        if (FlashView.getAdImageFile(this.flashView) != null && FlashView.getAdImageFile(this.flashView).isLoaded() && !FlashView.isAdReady(this.flashView)) {
            FlashView.getFlashCallback(this.flashView).onView(FlashView.getAdContainer(this.flashView));
        } else {
            FlashView.getFlashCallback(this.flashView).onView(FlashView.getFlashTitleBar(this.flashView));
        }
    }
}
