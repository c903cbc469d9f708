/*
 * Click handler that runs the command attached to the splash screen's video source and reports the
 * click.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

import com.velvovex.mx.videoplayer.main.flash.FlashView;

public class FlashEnterClickListener
        implements View.OnClickListener {
    final FlashView flashView;

    public FlashEnterClickListener(final FlashView flashView) {
        this.flashView = flashView;
    }

    @Override
    public void onClick(final View view) {
        // A command type of 0 means there is nothing to run, so the click is ignored. The video
        // source and its command must be non-null here.
        if (FlashView.getVideoSource(this.flashView).getCommand().getType() != 0) {
            CommandExecutor.execute(FlashView.getAppContext(this.flashView),
                    FlashView.getVideoSource(this.flashView).getId(),
                    FlashView.getVideoSource(this.flashView).getCommand().getType(),
                    FlashView.getVideoSource(this.flashView).getCommand().getParam(),
                    "from_flash");
            // The click is reported only when a command actually ran.
            AdTracker.reporter.from("FlashView.mEnterClickListener.onClick").onClick(FlashView.getVideoSource(this.flashView));
        }
    }
}
