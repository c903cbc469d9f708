/*
 * Wraps a platform Animator so callers deal only with BaseAnimator: addListener bridges the
 * platform callbacks to an AnimationListener, handing it the wrapper rather than the inner
 * Animator, and start runs the wrapped animator.
 */
package com.velvovex.mx.videoplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Base of the app's animators: wraps an android.animation.Animator and hands itself to its listeners.
 */
public abstract class BaseAnimator {
    final Animator animator;

    BaseAnimator(Animator animator) {
        this.animator = animator;
    }

    /**
     * Only start and end are forwarded; each call adds one more adapter to the animator.
     */
    public void addListener(final AnimationListener listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart(BaseAnimator.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(BaseAnimator.this);
            }
        });
    }

    public void start() {
        animator.start();
    }
}
