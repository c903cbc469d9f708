/*
 * Named task that prepares the splash video source and marks it ready when it can be used.
 */
package com.velvovex.mx.videoplayer;

import com.velvovex.mx.videoplayer.main.flash.FlashView;

public class FlashPrepareTask
        extends NamedTask {
    final FlashView flashView;

    public FlashPrepareTask(final FlashView flashView,
                            final String tag) {
        super(tag);
        this.flashView = flashView;
    }

    @Override
    public void execute() {
        try {
            AdLoader.prepare(FlashView.getVideoSource(this.flashView));
            // Ready is set only after prepare succeeds and the source reports available. An
            // ImageLoadException or RuntimeException leaves it unmarked and ends the step.
            if (AdLoader.isAvailable(this.flashView.getContext(),
                        FlashView.getVideoSource(this.flashView))) {
                AdLoader.setReady(FlashView.getVideoSource(this.flashView),
                        true);
            }
        } catch (ImageLoadException | RuntimeException ex) {
        }
    }
}
