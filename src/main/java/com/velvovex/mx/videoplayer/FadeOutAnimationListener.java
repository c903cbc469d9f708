package com.velvovex.mx.videoplayer;

import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.velvovex.mx.videoplayer.main.MainActivity;

/**
 * Finishes the splash fade-out started by FadeOutCallback: when the animation ends, it detaches
 * the flash view from its FrameLayout parent and, unless this is the first install, runs the
 * update check.
 */
class FadeOutAnimationListener implements Animation.AnimationListener {
    final FadeOutCallback parent;

    FadeOutAnimationListener(FadeOutCallback fadeOutCallback) {
        this.parent = fadeOutCallback;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * The view is removed only here, after the animation ends; removing it sooner would cut the
     * 400 ms fade short.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        ((FrameLayout) this.parent.activity.findViewById(R.style.Base_Widget_AppCompat_TextView_SpinnerItem)).removeView(MainActivity.getFlashView(this.parent.activity));
        if (!AppInfo.isFirstInstall()) {
            UpdateChecker.check(this.parent.activity);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
