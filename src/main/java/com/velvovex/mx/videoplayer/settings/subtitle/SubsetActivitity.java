package com.velvovex.mx.videoplayer.settings.subtitle;

import android.os.Bundle;

import com.facebook.ads.R;
import com.velvovex.mx.videoplayer.ActionBarBaseActivity;
import com.velvovex.mx.videoplayer.SubtitleSettingsFragment;

public class SubsetActivitity extends ActionBarBaseActivity{
	private SubtitleSettingsFragment subtitleFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903052);
		
		attachFragment();
	}
	/**
	 * Runs after setContentView, so the container id is taken from layout 2130903052; the title is
	 * set only once the fragment has been added.
	 */
	private void attachFragment(){
		subtitleFragment = new SubtitleSettingsFragment();
		getSupportFragmentManager().a().a(R.style.Base_TextAppearance_AppCompat_Medium, subtitleFragment).a();
		setTitleRes(2131034213);
	}
	@Override
	protected void registerExitReceiver() {
		
	}
	/**
	 * Neither exit hook registers anything; unregistering only finishes this activity.
	 */
	@Override
	protected void unregisterExitReceiver() {
		 finish();
		
	}
	
}
