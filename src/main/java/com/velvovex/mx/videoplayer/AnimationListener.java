package com.velvovex.mx.videoplayer;

/**
 * Told when an animator starts and ends; subclasses override what they need.
 */
public abstract class AnimationListener {

    public void onAnimationStart(BaseAnimator result) {
    }

    public void onAnimationEnd(BaseAnimator result) {
    }
}
