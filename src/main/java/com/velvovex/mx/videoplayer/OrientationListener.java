/*
 * Turns accelerometer readings into a screen orientation and reports it to BasePlayView only once
 * the orientation has held steady. The last orientation and its timestamp are kept on the view.
 */
package com.velvovex.mx.videoplayer;

import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.velvovex.mx.videoplayer.play.base.BasePlayView;

public class OrientationListener implements SensorEventListener {
    final BasePlayView view;

    public OrientationListener(BasePlayView basePlayView) {
        this.view = basePlayView;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int orientation = 0;
        // The dominant axis and its sign choose landscape, reverse landscape, portrait or reverse
        // portrait.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            // A tie between the axes counts as landscape.
            if (Math.abs(x) >= Math.abs(y)) {
                if (x > 0.0f) {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                } else {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                }
            } else if (y > 0.0f) {
                orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else {
                orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            }
            // If the orientation matches the last one and more than 700 ms have passed since the
            // stored time, it is reported and the timer restarts. Example: the last orientation
            // becomes landscape at t=100; a reading at t=500 does nothing, and one at t=900
            // reports landscape.
            if (BasePlayView.getLastOrientation(this.view) == orientation && System.currentTimeMillis() - BasePlayView.getLastOrientationTime(this.view) > 700) {
                this.view.onOrientationDetected(BasePlayView.getLastOrientation(this.view));
                BasePlayView.setLastOrientationTime(this.view, System.currentTimeMillis());
            } else if (BasePlayView.getLastOrientation(this.view) != orientation) {
                if (BasePlayView.getLastOrientation(this.view) == -1) {
                    this.view.onOrientationDetected(orientation);
                }
                BasePlayView.setLastOrientation(this.view, orientation);
                BasePlayView.setLastOrientationTime(this.view, System.currentTimeMillis());
            }
        }
    }
}
