package com.velvovex.mx.videoplayer.settings.subtitle;

import android.os.Bundle;

import com.velvovex.mx.videoplayer.ActionBarBaseActivity;
import com.velvovex.mx.videoplayer.R;
import com.velvovex.mx.videoplayer.SubtitleSettingsFragment;

public class SubsetActivitity extends ActionBarBaseActivity{
	private SubtitleSettingsFragment subtitleFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		
		attachFragment();
	}
	/**
	 * Runs after setContentView, so the container id is taken from layout activity_settings; the title is
	 * set only once the fragment has been added.
	 */
	private void attachFragment(){
		subtitleFragment = new SubtitleSettingsFragment();
		getSupportFragmentManager().beginTransaction().add(R.style.Base_TextAppearance_AppCompat_Medium, subtitleFragment).commit();
		setTitleRes(R.string.settings_subtitle_title);
	}
	@Override
	public void onRightButtonClick() {
		
	}
	/**
	 * The bar's right button does nothing; its back arrow finishes this activity.
	 */
	@Override
	public void onLeftButtonClick() {
		 finish();
		
	}
	
}
