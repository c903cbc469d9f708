/*
 * Main screen activity. onCreate sets up the window and layout, starts the analytics and ad
 * helpers, records startup data, parses the launch intent, registers a connectivity receiver, runs
 * a sync task, wires the flash view's callback and adds the video list fragment. Helper objects
 * built with this activity (flash callback, receiver, sync task, fade-out callback) reach its
 * private state through the static accessors. onDestroy undoes the receiver registration and
 * clears caches when the activity is finishing.
 */
package com.velvovex.mx.videoplayer.main;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.draretra.installer.pureteam.AdsExitConfig;
import com.draretra.installer.pureteam.AdsSettingFB;
import com.draretra.installer.pureteam.ConfigFlu;
import com.velvovex.mx.videoplayer.StatsSession;
import com.velvovex.mx.videoplayer.AppSettings;
import com.velvovex.mx.videoplayer.StoredSettings;
import com.velvovex.mx.videoplayer.ActivityRefreshTask;
import com.velvovex.mx.videoplayer.ConnectivityListener;
import com.velvovex.mx.videoplayer.ContainerActivity;
import com.velvovex.mx.videoplayer.FadeOutCallback;
import com.velvovex.mx.videoplayer.IntentDataHelper;
import com.velvovex.mx.videoplayer.LaunchConfig;
import com.velvovex.mx.videoplayer.LauncherShortcutHelper;
import com.velvovex.mx.videoplayer.FlashEndCallback;
import com.velvovex.mx.videoplayer.NamedTask;
import com.velvovex.mx.videoplayer.R;
import com.velvovex.mx.videoplayer.TaskScheduler;
import com.velvovex.mx.videoplayer.ThumbnailLoader;
import com.velvovex.mx.videoplayer.ViewCallback;
import com.velvovex.mx.videoplayer.VideoListFragment;
import com.velvovex.mx.videoplayer.main.flash.FlashView;

public class MainActivity extends ContainerActivity {
	private VideoListFragment listFragment;
	private FlashView flashView;
	
	private IntentDataHelper launchData;
	private final int delayMs = 400;
	private boolean flashFinished = false;
	private long startTime = 0;

	/**
	 * Static accessors take the activity as an argument so the separate helper classes can read
	 * and change its private fields.
	 */
	public static FlashView getFlashView(MainActivity activity) {
		return activity.flashView;
	}

	public static boolean setFlashFinished(MainActivity activity, boolean value) {
		activity.flashFinished = value;
		return value;
	}

	public static void triggerRefresh(MainActivity activity) {
		activity.scheduleRefresh();
	}

	public static boolean isFlashFinished(MainActivity activity) {
		return activity.flashFinished;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTranslucentStatus();
		setContentView(R.layout.activity_video_main);

		ConfigFlu.initFlurry(this);
		AdsExitConfig.loadNativeAdsExit(this);
		AdsSettingFB.showAndLoadADs(this);

		// A stored time of 0 means no first start was recorded. That case saves the current time
		// and creates the launcher shortcut, so the shortcut is created only while the stored
		// value is still 0.
		long time = StoredSettings.getFirstStartupTime(this);
		if (time == 0) {
			StoredSettings.setFirstStartupTime(this, System.currentTimeMillis());
			LauncherShortcutHelper.createLauncherShortcut(this.getApplicationContext());
		}

		StoredSettings.setStartAppTime(this, System.currentTimeMillis());
		StoredSettings.incrementStartAppCount();
		// Must run before showListFragment, which serializes launchData into the fragment
		// arguments and would fail if it were still null.
		parseLaunchData();

		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		// Registered on every create and unregistered in onDestroy, so the two calls stay paired.
		registerReceiver(connectivityReceiver, filter);
		TaskScheduler.execute(syncTask);

		// The flash callback field is already set at this point because field initializers run at
		// construction, before onCreate.
		flashView = findViewById(R.style.Platform_ThemeOverlay_AppCompat);
		flashView.setFlashCallback(flashCallback);
		showListFragment();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Parses launch data again from getIntent(), which setIntent makes the new intent.
		setIntent(intent);
		parseLaunchData();
	}

	@Override
	public void onBackPressed() {
		// Back first closes the list's popup, edit mode or drawer; otherwise it is routed to the
		// exit-ad helper. super.onBackPressed is not called here.
		if (listFragment != null && listFragment.onBackPressed()) {
			return;
		}
		AdsExitConfig.showAds(this);
	}

	@Override
	protected void onDestroy() {
		// isFinishing separates a real finish from a configuration-change restart; session stats
		// and the thumbnail cache are dropped only in the first case.
		if (isFinishing()) {
			StatsSession.clear();
			ThumbnailLoader.getInstance().clearCache();
		}

		unregisterReceiver(connectivityReceiver);
		AdsSettingFB.onDestroyShowAndLoad();
		super.onDestroy();
	}
	
	private void parseLaunchData() {
		// Launches with the MAIN action (case-insensitive match) are tagged with the "fm_launcher"
		// source before parsing, so the parsed data carries it.
		if (getIntent().getAction() != null && getIntent().getAction().equalsIgnoreCase(Intent.ACTION_MAIN)) {
			IntentDataHelper.addSource(getIntent(), "fm_launcher");
		}

		launchData = IntentDataHelper.parse(getIntent());
		IntentDataHelper.apply(this, launchData, LaunchConfig.create(AppSettings.get(this)));
	}
	
	private void showListFragment() {
		Bundle arguments = new Bundle();
		// The list fragment receives the launch data as its string form.
		IntentDataHelper.putData(arguments, launchData.toString());

		listFragment = new VideoListFragment();
		listFragment.setArguments(arguments);
		
		// commit is asynchronous, so the fragment is not attached yet when onCreate returns.
		getSupportFragmentManager().beginTransaction().add(R.style.Base_Widget_AppCompat_Toolbar_Button_Navigation, listFragment).commit();
	}

	private void scheduleRefresh() {
		// Does nothing before the flash view is bound. Otherwise it schedules a fade-out callback
		// with 500 as its last argument.
		if (flashView != null) {
			TaskScheduler.schedule(new FadeOutCallback(this), 0, 500L);
		}
	}

	private ViewCallback flashCallback = new FlashEndCallback(this);
	private BroadcastReceiver connectivityReceiver = new ConnectivityListener(this);
	private NamedTask syncTask = new ActivityRefreshTask(this, "UI.SyncData");
}
