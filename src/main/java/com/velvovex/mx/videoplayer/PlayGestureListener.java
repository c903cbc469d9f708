/*
 * Turns single-finger gestures on the play view into GestureInfo updates. onDown starts a gesture,
 * onScroll fixes its direction on the first scroll and reports percentage values, and taps end it
 * with type 0 or 1. The GestureInfo lives on BasePlayView and is shared with PinchTouchListener.
 */
package com.velvovex.mx.videoplayer;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.velvovex.mx.videoplayer.play.base.BasePlayView;

public class PlayGestureListener extends GestureDetector.SimpleOnGestureListener {
    private boolean gestureStarted;
    private boolean horizontal;
    private int lastProgress;
    private boolean rightSide;
    final BasePlayView view;

    public PlayGestureListener(BasePlayView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        int delta = this.view.getContext().getResources().getDimensionPixelSize(R.string.common_google_play_services_unsupported_text);
        // Touches near the edges are ignored
        if (Math.abs(this.view.getMeasuredWidth() - e.getX()) <= delta || Math.abs(e.getX()) <= delta || Math.abs(this.view.getMeasuredHeight() - e.getY()) <= delta || Math.abs(e.getY()) <= delta) {
            // Returning false creates no GestureInfo and calls no onGestureStart for this touch.
            return false;
        }
        this.gestureStarted = true;
        this.lastProgress = 0;
        BasePlayView.setGesture(this.view, new GestureInfo());
        this.view.onGestureStart(BasePlayView.getGesture(this.view));
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e1 == null || e2 == null) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
        float startX = e1.getX();
        float deltaY = e1.getY() - e2.getY();
        float deltaX = startX - e2.getX();
        if (this.gestureStarted) {
            // The direction comes from the first scroll step only, and a tie counts as horizontal.
            // The side test uses the display width, not the view width.
            this.horizontal = Math.abs(distanceX) >= Math.abs(distanceY);
            this.rightSide = startX > this.view.getResources().getDisplayMetrics().widthPixels * 0.5f;
            this.gestureStarted = false;
        }
        if (this.horizontal) {
            // deltaX is start minus current, so dragging right gives a positive value: 270 px
            // right on a 1080 px wide view gives 25.
            BasePlayView.getGesture(this.view).value = (int) ((-deltaX) / this.view.getMeasuredWidth() * 100.0f);
            BasePlayView.getGesture(this.view).type = 4;
        } else {
            // Upward drags are positive: 480 px up on a 1920 px tall view gives 25. The right half
            // of the display gives type 2 and the left half type 3.
            BasePlayView.getGesture(this.view).value = (int) ((deltaY / this.view.getMeasuredHeight()) * 100.0f);
            BasePlayView.getGesture(this.view).type = this.rightSide ? 2 : 3;
        }
        // A change is sent only when the value moved and the controls are shown; lastProgress is
        // updated either way.
        if (!(this.lastProgress == BasePlayView.getGesture(this.view).value || !this.view.isControlsShown())) {
            this.view.onGestureChange(BasePlayView.getGesture(this.view));
        }
        this.lastProgress = BasePlayView.getGesture(this.view).value;
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // A single tap always ends the gesture, while a double tap ends it only while the controls
        // are shown.
        BasePlayView.getGesture(this.view).type = 0;
        this.view.onGestureEnd(BasePlayView.getGesture(this.view));
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        BasePlayView.getGesture(this.view).type = 1;
        if (this.view.isControlsShown()) {
            this.view.onGestureEnd(BasePlayView.getGesture(this.view));
        }
        return true;
    }
}
