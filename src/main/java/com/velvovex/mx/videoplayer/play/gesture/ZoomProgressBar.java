/*
 * Shows a zoom step as a magnitude label plus a direction icon, with no progress bar.
 */
package com.velvovex.mx.videoplayer.play.gesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovex.mx.videoplayer.R;
import com.velvovex.mx.videoplayer.play.base.BaseProgressControlBar;

public class ZoomProgressBar extends BaseProgressControlBar {
	private ImageView iconView;
	private TextView valueText;
	
	public ZoomProgressBar(Context context) {
		super(context);
	}
	
	public ZoomProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ZoomProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Uses its own zoom layout, whose icon id differs from the one the other bars look up.
	 */
	@Override
	protected void init(Context context) {
		LayoutInflater.from(context).inflate(
				R.layout.layout_play_menubar_controlbar_zoom, this);
		
		valueText = findViewById(R.id.play_progressbar_control_bar_value);
		iconView = findViewById(R.id.play_progressbar_control_bar_zoom_icon);
	}

	/**
	 * The label drops the sign and the icon carries it, so -3 shows 3 with zoom_0_5, while 0 and 3
	 * show zoom_1.
	 */
	@Override
	public void setProgress(int progress) {
		valueText.setText(Math.abs(progress) + "");
		iconView.setImageResource(progress>=0?R.drawable.ic_control_bar_zoom_1 : R.drawable.ic_control_bar_zoom_0_5);
	}

}
