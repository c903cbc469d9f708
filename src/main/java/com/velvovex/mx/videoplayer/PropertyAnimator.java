/*
 * Wraps a ValueAnimator, passing it to BaseAnimator while keeping a typed reference so the setters
 * and getters here forward to the same animator.
 */
package com.velvovex.mx.videoplayer;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

/**
 * Animates a float value (an android.animation.ValueAnimator).
 */
public class PropertyAnimator extends BaseAnimator {
    private final ValueAnimator valueAnimator;

    /**
     * Package-private; ofFloat here and PropertyAnimatorFactory build instances.
     */
    PropertyAnimator(ValueAnimator valueAnimator) {
        super(valueAnimator);
        this.valueAnimator = valueAnimator;
    }

    public static PropertyAnimator ofFloat(float... values) {
        return new PropertyAnimator(ValueAnimator.ofFloat(values));
    }

    public void setDuration(long duration) {
        valueAnimator.setDuration(duration);
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        valueAnimator.setInterpolator(interpolator);
    }

    /**
     * Each call registers a new platform listener that reports this wrapper instead of the
     * ValueAnimator.
     */
    public void addUpdateListener(final AnimationUpdateListener listener) {
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                listener.onAnimationUpdate(PropertyAnimator.this);
            }
        });
    }

    /**
     * For an ofFloat animation this is a boxed Float.
     */
    public Object getAnimatedValue() {
        return valueAnimator.getAnimatedValue();
    }

    public float getAnimatedFraction() {
        return valueAnimator.getAnimatedFraction();
    }
}
