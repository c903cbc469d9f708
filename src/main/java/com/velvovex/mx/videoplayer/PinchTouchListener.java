/*
 * Splits touch input on the play view between two paths. A two-finger pinch is handled here as
 * gesture type 5 with zoom deltas. Single-pointer input is passed to the view's GestureDetector.
 * mode records which path owns the current touch sequence.
 */
package com.velvovex.mx.videoplayer;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;

import com.velvovex.mx.videoplayer.play.base.BasePlayView;

public class PinchTouchListener implements View.OnTouchListener {
    private float lastDistance;
    // 1: single pointer, 2: pinch ended, 3: pinching
    private int mode;
    final BasePlayView view;

    public PinchTouchListener(BasePlayView view) {
        this.view = view;
        this.mode = 1;
        this.lastDistance = 0.0f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                // A new first touch returns to single-pointer mode, clearing the pinch-ended
                // state.
                this.mode = 1;
                break;
            case MotionEvent.ACTION_UP:
                // Types 0 and 1 are left out because PlayGestureListener's tap handlers end those
                // gestures themselves.
                if (this.view.isControlsShown() && BasePlayView.getGesture(this.view).type != 0 && BasePlayView.getGesture(this.view).type != 1) {
                    this.view.onGestureEnd(BasePlayView.getGesture(this.view));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.mode == 3 && BasePlayView.getGesture(this.view).type == 5) {
                    // The distance between the first two pointers.
                    float curDistance = (float) Math.sqrt(Math.pow(event.getX(0) - event.getX(1), 2.0d) + Math.pow(event.getY(0) - event.getY(1), 2.0d));
                    // The first move only records a baseline; later moves report the change
                    // divided by the screen size. Example: 300 px to 330 px with a size of 1080
                    // gives a zoomDelta of about 0.028.
                    if (this.lastDistance != 0.0f) {
                        BasePlayView.getGesture(this.view).zoomDelta = (curDistance - this.lastDistance) / BasePlayView.getScreenSize(this.view);
                        this.view.onGestureChange(BasePlayView.getGesture(this.view));
                        this.lastDistance = curDistance;
                        return true;
                    } else {
                        this.lastDistance = curDistance;
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second pointer starts a pinch; a third pointer changes nothing.
                if (event.getPointerCount() == 2) {
                    this.mode = 3;
                    BasePlayView.setGesture(this.view, new GestureInfo());
                    BasePlayView.getGesture(this.view).type = 5;
                    this.view.onGestureStart(BasePlayView.getGesture(this.view));
                    return true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // After one finger lifts, the remaining finger stays out of the GestureDetector
                // until a fresh ACTION_DOWN.
                this.mode = 2;
                this.lastDistance = 0.0f;
                break;
        }
        // The && short-circuits, so the detector sees no events while mode is 2 or 3.
        return this.mode == 1 && BasePlayView.getGestureDetector(this.view).onTouchEvent(event);
    }
}
