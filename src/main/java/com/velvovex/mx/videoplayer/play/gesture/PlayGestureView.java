/*
 * Hosts the volume, brightness, seek and zoom feedback bars and turns a GestureInfo swipe into a
 * new stream volume, screen brightness or seek target. Each adjust method skips its work when its
 * PlayerSettings switch is off; otherwise it updates its bar and posts a show message through
 * scheduleBar. The message code names the bar: setBubbleBarShow fades that one in, and
 * setBubbleBarHide fades the whole overlay out.
 */
package com.velvovex.mx.videoplayer.play.gesture;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import com.velvovex.mx.videoplayer.PlayerSettings;
import com.velvovex.mx.videoplayer.AudioVolumeUtil;
import com.velvovex.mx.videoplayer.BufferEstimator;
import com.velvovex.mx.videoplayer.GestureInfo;
import com.velvovex.mx.videoplayer.Logger;
import com.velvovex.mx.videoplayer.PlayEventReporter;
import com.velvovex.mx.videoplayer.PlayGestureHandler;
import com.velvovex.mx.videoplayer.R;
import com.velvovex.mx.videoplayer.ScreenBrightness;
import com.velvovex.mx.videoplayer.play.base.BaseProgressControlBar;

public class PlayGestureView extends FrameLayout {
	private Context context;
	
	private BaseProgressControlBar volumeBar;
	private BaseProgressControlBar brightnessBar;
	private VideoProgressBar progressBar;
	private BaseProgressControlBar zoomBar;
	
	/**
	 * These codes double as bar types, since setBubbleBarShow compares its argument against the
	 * same values to choose the bar to fade in.
	 */
	private static final int MSG_VOLUME_BAR_SHOW = 0;
	private static final int MSG_BRIGHTNESS_BAR_SHOW = 1;
	private static final int MSG_PROGRESS_BAR_SHOW = 2;
	private static final int MSG_ZOOM_BAR_SHOW = 3;

	/**
	 * True between setBubbleBarShow and setBubbleBarHide, so a hide request while already hidden
	 * does not replay the fade-out.
	 */
	private boolean bubbleVisible = false;

	private Handler handler = new PlayGestureHandler(this);

	public PlayGestureView(Context context) {
		super(context);
		initViews(context);
	}
	
	public PlayGestureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	public PlayGestureView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.layout_play_menubar_controlbars, this);
		
		volumeBar = findViewById(R.id.play_menubar_controlbar_volume);
		brightnessBar = findViewById(R.id.play_menubar_controlbar_brightness);
		progressBar = findViewById(R.id.play_menubar_controlbar_progress);
		zoomBar = findViewById(R.id.play_menubar_controlbar_zoom);
	}

	/**
	 * 设置视频音量
	 * 
	 */
	public void adjustVolume(GestureInfo gesture) {
		if(!PlayerSettings.canControlVolume()){
			return;
		}
		
		// deltaPercent is a share of the full range added to the starting volume: start 5, max 15
		// and delta 20 give 5 + 3 = 8, while delta -50 gives -2.5, which truncates to -2 and is
		// clamped to 0.
		int value = (int)(gesture.startVolume + ((gesture.maxVolume * gesture.deltaPercent) / 100.0f));
		if(value > gesture.maxVolume){
			value = gesture.maxVolume;
		} else if(value < 0){
			value = 0;
		}
		
		// The context is cast to Activity, so this view must be created with an Activity context
		// or a ClassCastException follows.
		AudioVolumeUtil.setStreamVolume((Activity)context, value);
		// The bar shows a percentage, not the raw stream level, so volume 8 of 15 is shown as 53.
		int p = (int)(value * 100.0f / gesture.maxVolume);
		volumeBar.setProgress(p);
		showBar(MSG_VOLUME_BAR_SHOW, true);

		Logger.log("UI.PlayGestureView", "onVolumeControl:" + p);
	}

	/**
	 * 设置亮度
	 */
	public int adjustBrightness(GestureInfo gesture) {
		int value;
		// When brightness control is off, the starting brightness is returned unchanged and
		// neither the screen nor the bar is touched.
		if(!PlayerSettings.canControlBrightness()){
			value = gesture.startBrightness;
		} else {
			// Same scaling as volume: start 100, max 255 and delta 10 give 125.5, which truncates
			// to 125 and is shown as 49 percent.
			value = (int)(gesture.startBrightness + ((gesture.maxBrightness * gesture.deltaPercent) / 100.0f));
			if(value > gesture.maxBrightness){
				value = gesture.maxBrightness;
			} else if(value < 0){
				value = 0;
			}
			ScreenBrightness.setScreenBrightness((Activity)context, value);
			
			int p = (int)(value * 100.0f / gesture.maxBrightness);
			brightnessBar.setProgress(p);
			showBar(MSG_BRIGHTNESS_BAR_SHOW, true);
	
			Logger.log("UI.PlayGestureView", "onBrightnessControl:" + value);
		}
		return value;
	}

	public void adjustProgress(GestureInfo gesture) {
		if(!PlayerSettings.canControlProgress()){
			return;
		}
		// The capability check runs first, so gesture is dereferenced only after both checks pass.
		if(gesture == null){
			return;
		}
		
		// The estimate is written back into gesture, so the caller reads the seek target from it.
		gesture.targetPosition = BufferEstimator.estimateBufferedPosition(gesture.deltaPercent, gesture.startPosition, gesture.duration);
		progressBar.setProgress(gesture.deltaPercent, gesture.targetPosition, gesture.duration);
		showBar(MSG_PROGRESS_BAR_SHOW, true);

		int p = (int)(gesture.targetPosition * 100.0f / gesture.duration);
		PlayEventReporter.reportProgress(context, p);
		
		Logger.log("UI.PlayGestureView", "onProgressControl:" + gesture.deltaPercent);
	}

	/**
	 * Unlike the other adjust methods, this takes a ready value and does no scaling or clamping
	 * before passing it to the bar.
	 */
	public void adjustZoom(int value) {
		if(!PlayerSettings.canControlZoom()){
			return;
		}
		
		zoomBar.setProgress(value);
		showBar(MSG_ZOOM_BAR_SHOW, true);

		Logger.log("UI.PlayGestureView", "onZoomControl:" + value);
	}
	
	private void showBar(int msg, boolean uiOnlyBubble){
		scheduleBar(msg, uiOnlyBubble, 0);
	}
	
	private void scheduleBar(int msg, boolean uiOnlyBubble, long delay){
		// Clearing every pending show code, plus code 4, before posting leaves only the newest
		// request queued, so quick swipes across gestures cannot bring up an older bar after a
		// newer one.
		if(uiOnlyBubble){
			handler.removeMessages(MSG_VOLUME_BAR_SHOW);
			handler.removeMessages(MSG_BRIGHTNESS_BAR_SHOW);
			handler.removeMessages(MSG_PROGRESS_BAR_SHOW);
			handler.removeMessages(MSG_ZOOM_BAR_SHOW);
			handler.removeMessages(4);
		}
		// Even with delay 0, the message is queued on the handler's looper rather than handled
		// inside this call.
		handler.sendEmptyMessageDelayed(msg, delay);
	}

	private void setBubbleBarHide(){
		if(bubbleVisible){
			bubbleVisible = false;
			setVisibleByAnim(this, false);
		}
	}
	private void setBubbleBarShow(int type){
		// Everything is first made invisible with its animation cleared, so an alpha held over
		// from a previous bar cannot keep another bar showing.
		bubbleVisible = true;
		setVisibleGone(this);
		
		setVisibleGone(volumeBar);
		setVisibleGone(brightnessBar);
		setVisibleGone(progressBar);
		setVisibleGone(zoomBar);
		
		this.setVisibility(VISIBLE);
		if(type == MSG_VOLUME_BAR_SHOW){
			setVisibleByAnim(volumeBar, true);
		} else if(type == MSG_BRIGHTNESS_BAR_SHOW){
			setVisibleByAnim(brightnessBar, true);
		} else if(type == MSG_PROGRESS_BAR_SHOW){
			setVisibleByAnim(progressBar, true);
		} else if (type == MSG_ZOOM_BAR_SHOW) {
			setVisibleByAnim(zoomBar, true);
		} else {
			setVisibleByAnim(this, true);
		}
	}
	private void setVisibleByAnim(View v, boolean show) {
		AlphaAnimation animation;
		if (show) {
			animation = new AlphaAnimation(0.0f, 1.0f);
		} else {
			animation = new AlphaAnimation(1.0f, 0.0f);
		}
		animation.setDuration(500);
		// fillAfter keeps the end alpha, and visibility is set to VISIBLE in both directions, so a
		// hidden view stays laid out at alpha 0.
		animation.setFillAfter(true);
		v.startAnimation(animation);
		v.setVisibility(View.VISIBLE);
	}
	private void setVisibleGone(View v){
		v.setVisibility(View.INVISIBLE);
		v.clearAnimation();
	}

	/**
	 * Static accessors through which PlayGestureHandler runs the bar's private steps.
	 */
	public static void showBubbleBar(PlayGestureView view, int type) {
		view.setBubbleBarShow(type);
	}

	public static void scheduleBarOn(PlayGestureView view, int msg, boolean uiOnlyBubble, long delay) {
		view.scheduleBar(msg, uiOnlyBubble, delay);
	}

	public static void hideBubbleBar(PlayGestureView view) {
		view.setBubbleBarHide();
	}
}
