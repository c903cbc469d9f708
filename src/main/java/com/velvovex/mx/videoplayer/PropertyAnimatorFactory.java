package com.velvovex.mx.videoplayer;

import android.animation.ObjectAnimator;

/**
 * Makes PropertyAnimators that animate a property of an object (android.animation.ObjectAnimator).
 */
public class PropertyAnimatorFactory {

    public static PropertyAnimator ofFloat(Object target, String propertyName, float... values) {
        return new PropertyAnimator(ObjectAnimator.ofFloat(target, propertyName, values));
    }
}
