package com.velvovex.mx.videoplayer.settings.playset;

import android.os.Bundle;

import com.draretra.installer.pureteam.AdsSettingFB;
import com.velvovex.mx.videoplayer.ActionBarBaseActivity;
import com.velvovex.mx.videoplayer.R;
import com.velvovex.mx.videoplayer.SettingsFragment;

public class PlaysetActivity extends ActionBarBaseActivity {
	private SettingsFragment playsetFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		AdsSettingFB.showAndLoadADs(this);
		
		playsetFragment = new SettingsFragment();
		
		// The fragment goes into the view with id R.style.Base_TextAppearance_AppCompat_Medium,
		// which must exist in layout activity_settings set just above.
		getSupportFragmentManager().beginTransaction().add(R.style.Base_TextAppearance_AppCompat_Medium, playsetFragment).commit();
		
		showTitle();
		
	}
	@Override
	public void onRightButtonClick() {
		
	}
	/**
	 * The bar's right button does nothing; its back arrow ends this activity.
	 */
	@Override
	public void onLeftButtonClick() {
		 finish();
		
	}
	private void showTitle(){
		setTitleRes(R.string.settings_play_title);
	}

	@Override
	protected void onDestroy() {
		AdsSettingFB.onDestroyShowAndLoad();
		super.onDestroy();
	}
}
