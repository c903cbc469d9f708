/*
 * Shows seek feedback as elapsed time over total duration, with a percentage bar and a forward or
 * backward icon. Only the three-argument setProgress updates it; the inherited one-argument form
 * does nothing.
 */
package com.velvovex.mx.videoplayer.play.gesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvovex.mx.videoplayer.R;
import com.velvovex.mx.videoplayer.TimeFormatter;
import com.velvovex.mx.videoplayer.play.base.BaseProgressControlBar;

public class VideoProgressBar extends BaseProgressControlBar {
	private View container;
	private ImageView iconView;
	private ProgressBar progressBar;
	private TextView elapsedText;
	private TextView durationText;
	
	public VideoProgressBar(Context context) {
		super(context);
	}
	
	public VideoProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public VideoProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void init(Context context) {
		// Inflating with a root attaches the layout and returns that root, so container is this
		// view itself.
		container = LayoutInflater.from(context).inflate(
				R.layout.layout_play_menubar_controlbar_h, this);
		
		progressBar = findViewById(R.id.play_progressbar_control_bar);
		elapsedText = findViewById(R.id.play_progressbar_control_bar_time_elapsed);
		durationText = findViewById(R.id.play_progressbar_control_bar_time_duration);
		iconView = findViewById(R.id.play_progressbar_control_bar_icon);
	}

	@Override
	public void setProgress(int progress) {
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The cast requires a FrameLayout parent, and the bottom margin from
		// play_controlbar_h_height is applied again each time the view is attached.
		FrameLayout.LayoutParams layoutParam = (FrameLayout.LayoutParams)container.getLayoutParams();
		layoutParam.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.play_controlbar_h_height);
		container.setLayoutParams(layoutParam);
	}
	
	public void setProgress(int indicator, int progress, int duration){
		
		elapsedText.setText(TimeFormatter.format(progress));
		durationText.setText("/" + TimeFormatter.format(duration));
		// Percent of duration, so progress 30000 of 120000 sets the bar to 25.
		progressBar.setProgress((int)(progress * 100.0f / duration));
		// An indicator of 0 counts as forward; only negative values show the backward icon.
		if(indicator >= 0){
			iconView.setImageResource(R.drawable.ic_control_bar_forward);
		} else {
			iconView.setImageResource(R.drawable.ic_control_bar_backward);
		}
	}

}
