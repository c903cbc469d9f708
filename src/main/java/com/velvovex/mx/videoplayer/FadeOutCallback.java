package com.velvovex.mx.videoplayer;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.velvovex.mx.videoplayer.main.MainActivity;

/**
 * When its asynchronous work completes, fades the activity's flash view from fully opaque to
 * transparent over 400 ms, and FadeOutAnimationListener then removes the view. The exception
 * argument is not inspected.
 */
public class FadeOutCallback extends AsyncCallback {
    final MainActivity activity;

    public FadeOutCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void callback(Exception e) {
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(400);
        // Keeps the view at zero alpha after the animation so it does not reappear before it is
        // removed.
        animation.setFillAfter(true);
        animation.setAnimationListener(new FadeOutAnimationListener(this));
        MainActivity.getFlashView(this.activity).startAnimation(animation);
    }
}
