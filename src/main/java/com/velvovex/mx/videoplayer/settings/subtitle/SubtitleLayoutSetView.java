/*
 * Lets the user pick a subtitle alignment from three radio buttons and stores it as 11, 12 or 13
 * in a SubtitleStyle. init must run first to inflate the given layout, find the group and its
 * buttons, and register this view as the group's listener. setCaptionStyle then checks the button
 * that matches the style's current alignment. From then on, each check in the group writes back
 * through onCheckedChanged.
 */
package com.velvovex.mx.videoplayer.settings.subtitle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velvovex.mx.videoplayer.SubtitleStyle;
import com.velvovex.mx.videoplayer.R;

public class SubtitleLayoutSetView extends FrameLayout implements RadioGroup.OnCheckedChangeListener{
	private RadioGroup layoutGroup;
	private RadioButton leftButton,centerButton,rightButton;

	public SubtitleLayoutSetView(Context context) {
		super(context);
	}
	
	public SubtitleLayoutSetView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	public SubtitleLayoutSetView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Must run before setCaptionStyle, because selectOption and the listener both use the views
	 * found here.
	 */
	public void init(Context context,int inflateResId){
		LayoutInflater.from(context).inflate(inflateResId, this);
		layoutGroup = findViewById(R.style.ExoMediaButton_Next);
		leftButton = findViewById(R.style.ExoMediaButton_Previous);
		centerButton = findViewById(R.style.ExoMediaButton_Rewind);
		rightButton = findViewById(R.style.TextAppearance_AppCompat);
		
		layoutGroup.setOnCheckedChangeListener(this);
	}
	private SubtitleStyle captionStyle;
	
	private void syncFromStyle(){
		selectOption(captionStyle.getLayoutAlign());
	}
	
	/**
	 * Only 11, 12 and 13 check a button; any other value leaves the group unchanged. Checking a
	 * button fires onCheckedChanged, which writes the same value back.
	 */
	private void selectOption(int option){
		switch(option){
		case 11:
			leftButton.setChecked(true);
			break;
		case 12:
			centerButton.setChecked(true);
			break;
		case 13:
			rightButton.setChecked(true);
			break;
			
		}
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch(checkedId){
		case R.style.ExoMediaButton_Previous:
			captionStyle.setLayoutAlign(11);
			break;
		case R.style.TextAppearance_AppCompat:
			captionStyle.setLayoutAlign(13);
			break;
		default:
			captionStyle.setLayoutAlign(12);
			break;
		}
		
	}
	
	public SubtitleStyle getCaptionStyle() {
		return captionStyle;
	}
	
	/**
	 * A null style is stored without touching the buttons.
	 */
	public void setCaptionStyle(SubtitleStyle captionStyle) {
		this.captionStyle = captionStyle;
		if(this.captionStyle!=null){
			syncFromStyle();
		}
	}
	
}
