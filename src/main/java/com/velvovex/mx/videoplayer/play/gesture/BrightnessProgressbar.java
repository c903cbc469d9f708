/*
 * Shows a brightness level as a progress bar, a numeric label and an icon, all taken from a shared
 * vertical control-bar layout.
 */
package com.velvovex.mx.videoplayer.play.gesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvovex.mx.videoplayer.R;
import com.velvovex.mx.videoplayer.play.base.BaseProgressControlBar;

/**
 * 亮度进度条
 */
public class BrightnessProgressbar extends BaseProgressControlBar {
	private ImageView iconView;
	private ProgressBar progressBar;
	private TextView valueText;
	
	public BrightnessProgressbar(Context context) {
		super(context);
	}
	
	public BrightnessProgressbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BrightnessProgressbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Inflates the vertical layout into this view and caches its three children; setProgress uses
	 * them, so it only works after this hook has run.
	 */
	@Override
	protected void init(Context context) {
		LayoutInflater.from(context).inflate(
				R.layout.layout_play_menubar_controlbar_v, this);
		
		progressBar = findViewById(R.id.play_progressbar_control_bar);
		valueText = findViewById(R.id.play_progressbar_control_bar_value);
		iconView = findViewById(R.id.play_progressbar_control_bar_icon);
	}

	/**
	 * The same value feeds the bar and the label, and only exactly 0 picks the brightness_0 icon,
	 * so 0 shows the empty icon while 1 or 100 shows brightness_1.
	 */
	@Override
	public void setProgress(int progress) {
		progressBar.setProgress(progress);
		valueText.setText(progress + "");
		iconView.setImageResource(progress==0?R.drawable.ic_control_bar_brightness_0 : R.drawable.ic_control_bar_brightness_1);
	}

}
