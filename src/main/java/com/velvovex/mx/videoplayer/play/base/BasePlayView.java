/*
 * Provides an abstract full-screen player surface that turns touches and accelerometer readings
 * into callbacks implemented by subclasses. init must be called after construction: it paints the
 * background black, creates a GestureDetector over a PlayGestureListener, installs a
 * PinchTouchListener, and records the shorter screen side. The listener objects are built with
 * this view. The static getters and setters expose its gesture, detector, screen size and last
 * orientation state to code that holds a view. startSensing and stopSensing must be called in
 * pairs; they register and remove the accelerometer listener, a broadcast receiver, and the
 * media-button receiver.
 */
package com.velvovex.mx.videoplayer.play.base;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.velvovex.mx.videoplayer.ScreenSize;
import com.velvovex.mx.videoplayer.GestureInfo;
import com.velvovex.mx.videoplayer.OrientationListener;
import com.velvovex.mx.videoplayer.PinchTouchListener;
import com.velvovex.mx.videoplayer.PlayGestureListener;
import com.velvovex.mx.videoplayer.PlayToggleReceiver;
import com.velvovex.mx.videoplayer.service.MediaActionReceiver;

public abstract class BasePlayView extends FrameLayout {

    /**
     * -1 means no orientation has been sensed yet.
     */
    private int lastOrientation = -1;
    /**
     * Stays 0 until it is set through setLastOrientationTime.
     */
    private long lastOrientationTime = 0;
    /**
     * Null until a gesture is stored through setGesture.
     */
    private GestureInfo gesture;
    /**
     * Set in init to the smaller of screen height and width, so it is the same in both
     * orientations; a 1080 x 1920 screen gives 1080.
     */
    private int screenSize;

    private android.view.GestureDetector gestureDetector;
    /**
     * The listeners are built at construction, but they do nothing until init installs the touch
     * handling and startSensing registers the rest.
     */
    private android.view.GestureDetector.OnGestureListener gestureListener = new PlayGestureListener(this);
    private android.view.View.OnTouchListener touchListener = new PinchTouchListener(this);
    private SensorEventListener sensorListener = new OrientationListener(this);
    private BroadcastReceiver mediaReceiver = new PlayToggleReceiver(this);

    public BasePlayView(Context context) {
        super(context);
    }

    public BasePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Subclasses receive each gesture's start, updates and end as a GestureInfo, and they
     * implement the orientation callback and the show/hide/query control hooks.
     */
    public abstract void onGestureStart(GestureInfo gesture);

    public abstract void onGestureChange(GestureInfo gesture);

    public abstract void onGestureEnd(GestureInfo gesture);

    public abstract void onOrientationDetected(int orientation);

    public abstract void hideControls();

    public abstract boolean isControlsShown();

    public abstract void showControls();

    public void init(Context context) {
        this.setBackgroundColor(Color.BLACK);
        // gestureDetector stays null until this line runs, so the accessor returns null before
        // init.
        this.gestureDetector = new android.view.GestureDetector(context, this.gestureListener);
        this.setOnTouchListener(this.touchListener);
        ScreenSize manager = ScreenSize.getInstance(context);
        this.screenSize = Math.min(manager.screenHeight, manager.screenWidth);
    }

    /**
     * Each setter returns the value it stores, so a caller can assign it and use it in one
     * expression.
     */
    public static int setLastOrientation(BasePlayView playView, int orientation) {
        playView.lastOrientation = orientation;
        return orientation;
    }

    public static long setLastOrientationTime(BasePlayView playView, long time) {
        playView.lastOrientationTime = time;
        return time;
    }

    public static GestureInfo getGesture(BasePlayView playView) {
        return playView.gesture;
    }

    public static GestureInfo setGesture(BasePlayView playView, GestureInfo gesture) {
        playView.gesture = gesture;
        return gesture;
    }

    public static int getScreenSize(BasePlayView playView) {
        return playView.screenSize;
    }

    public static android.view.GestureDetector getGestureDetector(BasePlayView playView) {
        return playView.gestureDetector;
    }

    public static int getLastOrientation(BasePlayView playView) {
        return playView.lastOrientation;
    }

    public static long getLastOrientationTime(BasePlayView playView) {
        return playView.lastOrientationTime;
    }

    public void startSensing() {
        this.registerMediaReceiver();
        SensorManager sensorManager = (SensorManager) this.getContext().getSystemService("sensor");

        // Accelerometer readings arrive at the SENSOR_DELAY_UI rate until stopSensing removes the
        // listener.
        sensorManager.registerListener(this.sensorListener, sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    public void stopSensing() {
        this.unregisterMediaReceiver();
        ((SensorManager) this.getContext().getSystemService("sensor"))
                .unregisterListener(this.sensorListener);
    }

    private void registerMediaReceiver() {
        if (this.mediaReceiver != null) {
            IntentFilter filter = new IntentFilter();
            // AUDIO_BECOMING_NOISY is the platform broadcast sent when audio output is about to
            // switch back to the speaker. The priority of 1000 places this receiver early for
            // ordered broadcasts.
            filter.addAction("splay.action.media.PLAY_TOGGLE");
            filter.addAction("android.media.AUDIO_BECOMING_NOISY");
            filter.setPriority(1000);
            // This is a context-wide registration, not a local one, so it must be removed in
            // unregisterMediaReceiver.
            this.getContext().registerReceiver(this.mediaReceiver, filter);
            ((AudioManager) this.getContext().getSystemService("audio"))
                    .registerMediaButtonEventReceiver(new ComponentName(this.getContext()
                            .getPackageName(), MediaActionReceiver.class.getName()));
        }
    }

    private void unregisterMediaReceiver() {
        if (this.mediaReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so stopSensing must follow a matching startSensing.
            this.getContext().unregisterReceiver(this.mediaReceiver);
            ((AudioManager) this.getContext().getSystemService("audio"))
                    .unregisterMediaButtonEventReceiver(new ComponentName(this.getContext()
                            .getPackageName(), MediaActionReceiver.class.getName()));
        }
    }
}
