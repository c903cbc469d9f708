package com.velvovex.mx.videoplayer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velvovex.mx.videoplayer.EmotionRatingListener;

/**
 * Row of five stars; a touch picks the rating 1 to 5 under the finger, and getNumStars answers the
 * chosen rating (0 while none is chosen).
 */
public class EmotionRatingBar extends View {
    private static final int MAX = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private EmotionRatingListener listener;
    private int rating;

    public EmotionRatingBar(Context context) {
        super(context);
    }

    public EmotionRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingBarChangeListener(EmotionRatingListener listener) {
        this.listener = listener;
    }

    public int getNumStars() {
        return rating;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() <= 0) {
            return false;
        }
        int touched = event.getX() <= 0 ? 0 : Math.min(MAX, (int) (event.getX() * MAX / getWidth()) + 1);
        if (touched != rating) {
            rating = touched;
            invalidate();
            if (listener != null) {
                listener.onRatingChanged(this, rating);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) MAX;
        float radius = Math.min(cell, getHeight()) * 0.4f;
        for (int i = 0; i < MAX; i++) {
            // Chosen stars are amber, the others grey.
            paint.setColor(i < rating ? 0xffffb300 : 0xffbdbdbd);
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, radius, paint);
        }
    }
}
