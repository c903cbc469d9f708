/*
 * Wraps an AnimatorSet; play makes the second animator start only once the first has ended.
 */
package com.velvovex.mx.videoplayer;

import android.animation.AnimatorSet;

/**
 * Plays animators one after another (an android.animation.AnimatorSet).
 */
public class AnimatorGroup extends BaseAnimator {

    public AnimatorGroup() {
        super(new AnimatorSet());
    }

    public void play(BaseAnimator first, BaseAnimator second) {
        ((AnimatorSet) animator).playSequentially(first.animator, second.animator);
    }
}
