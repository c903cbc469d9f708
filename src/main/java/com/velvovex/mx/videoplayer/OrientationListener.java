package com.velvovex.mx.videoplayer;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.velvovex.mx.videoplayer.play.base.BasePlayView;

/**
 * Picks a screen orientation from the accelerometer and applies it once the device has held that
 * pose.
 */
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
        // Type 1 is the accelerometer. The dominant axis and its sign choose landscape (0),
        // reverse landscape (8), portrait (1) or reverse portrait (9).
        if (event.sensor.getType() == 1) {
            float x = event.values[0];
            float y = event.values[1];
            if (Math.abs(x) >= Math.abs(y)) {
                if (x > 0.0f) {
                    orientation = 0;
                } else {
                    orientation = 8;
                }
            } else if (y > 0.0f) {
                orientation = 1;
            } else {
                orientation = 9;
            }
            // A held pose is applied again at most once every 700 ms.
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
