package com.velvovex.mx.videoplayer;

/**
 * Told on every frame of a PropertyAnimator.
 */
public interface AnimationUpdateListener {
    void onAnimationUpdate(PropertyAnimator animator);
}
