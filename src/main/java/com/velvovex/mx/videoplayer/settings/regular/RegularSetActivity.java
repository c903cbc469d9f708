package com.velvovex.mx.videoplayer.settings.regular;

import android.os.Bundle;

import com.draretra.installer.pureteam.AdsSettingFB;
import com.velvovex.mx.videoplayer.ActionBarBaseActivity;
import com.velvovex.mx.videoplayer.GeneralSettingsFragment;
import com.velvovex.mx.videoplayer.R;

public class RegularSetActivity extends ActionBarBaseActivity{
	private GeneralSettingsFragment regularFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		
		AdsSettingFB.showAndLoadADs(this);
		
		// Must run after setContentView, because the container id
		// R.style.Base_TextAppearance_AppCompat_Medium is looked up in layout activity_settings.
		attachFragment();
		setTitleFromResource();
	}
	
	
	/**
	 * The right button is a no-op here, and the back arrow only calls finish() to close the activity.
	 */
	@Override
	public void onLeftButtonClick() {
		finish();
		
	}
	
	@Override
	public void onRightButtonClick() {
		
	}
	private void attachFragment(){
		regularFragment = new GeneralSettingsFragment();
		getSupportFragmentManager().beginTransaction().add(R.style.Base_TextAppearance_AppCompat_Medium, regularFragment).commit();
	}
	private void setTitleFromResource() {
		setTitle(getResources().getString(R.string.settings_general_title));
		
	}

	@Override
	protected void onDestroy() {
		AdsSettingFB.onDestroyShowAndLoad();
		super.onDestroy();
	}
}
