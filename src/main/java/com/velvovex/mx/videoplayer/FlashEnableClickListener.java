/*
 * Click handler that starts the splash flow only while auto-start is enabled.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

import com.velvovex.mx.videoplayer.main.flash.FlashView;

public class FlashEnableClickListener
        implements View.OnClickListener {
    final FlashView flashView;

    public FlashEnableClickListener(final FlashView flashView) {
        this.flashView = flashView;
    }

    @Override
    public void onClick(final View view) {
        // With auto-start off the click does nothing. With it on, agreement is stored for the host
        // activity, start is enabled and the ad is scheduled after the view's own delay.
        if (FlashView.getAutoStartEnabled(this.flashView)) {
            StoredSettings.setAgreeUserProtocol(FlashView.getHostActivity(this.flashView),
                    true);
            FlashView.setStartEnabled(this.flashView,
                    true);
            FlashView.showAdDelayed(this.flashView,
                    FlashView.getAdDelayMs(this.flashView));
        }
    }
}
