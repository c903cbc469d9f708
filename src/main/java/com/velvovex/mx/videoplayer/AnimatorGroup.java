package com.velvovex.mx.videoplayer;

import android.animation.AnimatorSet;

/**
 * Plays animators one after another (an android.animation.AnimatorSet).
 */
public class AnimatorGroup extends LoadResult {

    public AnimatorGroup() {
        super(new AnimatorSet());
    }

    public void play(LoadResult first, LoadResult second) {
        ((AnimatorSet) animator).playSequentially(first.animator, second.animator);
    }
}
