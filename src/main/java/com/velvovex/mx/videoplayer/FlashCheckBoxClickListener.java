/*
 * Click handler for the splash auto-start check box. It flips the view's auto-start flag, saves
 * the new value in app preferences and then brings the ad views and the start-enabled state in
 * line with it.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.view.View;

import com.velvovex.mx.videoplayer.main.flash.FlashView;

public class FlashCheckBoxClickListener
        implements View.OnClickListener {
    final FlashView flashView;
    final Context context;

    public FlashCheckBoxClickListener(final FlashView flashView,
                                      final Context context) {
        this.flashView = flashView;
        this.context = context;
    }

    @Override
    public void onClick(final View view) {
        // The flag is toggled first so that the three calls below all read the new value; the
        // preference stores the state after the click, not before.
        FlashView.setAutoStartEnabled(this.flashView,
                !FlashView.getAutoStartEnabled(this.flashView));
        new AppPreferences(this.context).putBoolean("key_flash_view_check_box_state", FlashView.getAutoStartEnabled(this.flashView));
        FlashView.updateAdViews(this.flashView);
        FlashView.setStartEnabledState(this.flashView,
                FlashView.getAutoStartEnabled(this.flashView));
    }
}
