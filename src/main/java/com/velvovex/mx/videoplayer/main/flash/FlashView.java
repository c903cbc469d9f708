/*
 * Start-screen view. On construction it inflates its layout, binds its views and branches on
 * StoredSettings.hasAgreedUserProtocol. When that is true, it hides the start controls and runs a
 * load task. When it is false, it wires the checkbox image, the two underlined links and the start
 * button, restoring the checkbox state from preferences. For the current media item, loadAdContent
 * picks a landscape or portrait image file, sets the display delay and button visibility, and then
 * either shows the decoded image or starts a download task. showAdIfDue schedules a delayed task
 * while the title bar or ad container is visible; separate listener and task classes reach the
 * private state through the static accessors.
 */
package com.velvovex.mx.videoplayer.main.flash;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovex.mx.videoplayer.AdItem;
import com.velvovex.mx.videoplayer.AdLoader;
import com.velvovex.mx.videoplayer.FileHandle;
import com.velvovex.mx.videoplayer.AdTracker;
import com.velvovex.mx.videoplayer.AppPreferences;
import com.velvovex.mx.videoplayer.StoredSettings;
import com.velvovex.mx.videoplayer.BitmapLoader;
import com.velvovex.mx.videoplayer.FlashCheckBoxClickListener;
import com.velvovex.mx.videoplayer.FlashDelayedTask;
import com.velvovex.mx.videoplayer.FlashEnableClickListener;
import com.velvovex.mx.videoplayer.FlashEnterClickListener;
import com.velvovex.mx.videoplayer.FlashLoadTask;
import com.velvovex.mx.videoplayer.FlashPrepareTask;
import com.velvovex.mx.videoplayer.FlashSkipClickListener;
import com.velvovex.mx.videoplayer.ImageItem;
import com.velvovex.mx.videoplayer.MediaItem;
import com.velvovex.mx.videoplayer.PrivacyPolicyClickListener;
import com.velvovex.mx.videoplayer.R;
import com.velvovex.mx.videoplayer.StringUtils;
import com.velvovex.mx.videoplayer.TaskScheduler;
import com.velvovex.mx.videoplayer.TermsClickListener;
import com.velvovex.mx.videoplayer.VideoSource;
import com.velvovex.mx.videoplayer.ViewCallback;

public class FlashView extends FrameLayout {
	private Context appContext;
	private Activity hostActivity;

	private View flashTitleBar;
	private ImageView flashImage;
	private TextView skipText;
	private TextView detailText;
	private Button startButton;

	/**
	 * Boxed, and unboxed by updateCheckBox and setStartButtonEnable, so setAutoStartEnabled must
	 * not be given null.
	 */
	private Boolean autoStartEnabled = true;
	private long lastShowTime;

	private VideoSource videoSource = null;

	/**
	 * Kept across loadAdContent calls. A file that is already loaded is reused unless a landscape
	 * lookup replaces it.
	 */
	private FileHandle adImageFile = null;
	private View adContainer;
	private View adHeader;
	private ImageView adImage;
	private Button adSkipButton;
	private Button adOpenButton;

	private boolean adReady = false;
	private boolean adFailed = false;
	/**
	 * 500 ms until loadAdContent sets it to 1000 ms or to the ad's own delay. showAdIfDue uses the
	 * current value.
	 */
	private long adDelayMs = 500L;
	/**
	 * Starts true but is overwritten in initViews with the stored agreement flag; it selects which
	 * branch of initViews runs.
	 */
	private boolean startEnabled = true;

	private ViewCallback flashCallback;
	private OnClickListener adClickListener = new FlashEnterClickListener(this);
	private OnClickListener adSkipListener = new FlashSkipClickListener(this);

	public FlashView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public FlashView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public FlashView(Context context) {
		super(context);
		initViews(context);
	}

	/**
	 * Static accessors that let listener and task classes read and write this view's private
	 * fields and call its private methods.
	 */
	public static long setLastShowTime(FlashView flashView, long time) {
		flashView.lastShowTime = time;
		return time;
	}

	public static VideoSource getVideoSource(FlashView flashView) {
		return flashView.videoSource;
	}
	
	public static VideoSource setVideoSource(FlashView flashView, VideoSource video) {
		flashView.videoSource = video;
		return video;
	}
	
	public static Boolean setAutoStartEnabled(FlashView flashView, Boolean enable) {
		flashView.autoStartEnabled = enable;
		return enable;
	}
	
	public static void setStartEnabledState(FlashView flashView, boolean enabled) {
		flashView.setStartButtonEnable(enabled);
	}
	
	public static void showAdDelayed(FlashView flashView, long ms) {
		flashView.scheduleAdShow(ms);
	}

	public static boolean isAdReady(FlashView flashView) {
		return flashView.adReady;
	}
	
	public static boolean setStartEnabled(FlashView flashView, boolean enabled) {
		flashView.startEnabled = enabled;
		return enabled;
	}
	
	public static void showAdView(FlashView flashView) {
		flashView.loadAdContent();
	}
	
	public static void showAdIfDue(FlashView flashView) {
		flashView.showAdIfDue();
	}

	public static Boolean getAutoStartEnabled(FlashView flashView) {
		return flashView.autoStartEnabled;
	}

	public static void updateAdViews(FlashView flashView) {
		flashView.updateCheckBox();
	}

	public static Activity getHostActivity(FlashView flashView) {
		return flashView.hostActivity;
	}

	public static long getAdDelayMs(FlashView flashView) {
		return flashView.adDelayMs;
	}

	public static Context getAppContext(FlashView flashView) {
		return flashView.appContext;
	}

	public static ViewCallback getFlashCallback(FlashView flashView) {
		return flashView.flashCallback;
	}

	public static long getLastShowTime(FlashView flashView) {
		return flashView.lastShowTime;
	}

	public static boolean isStartEnabled(FlashView flashView) {
		return flashView.startEnabled;
	}

	public static boolean isAdFailed(FlashView flashView) {
		return flashView.adFailed;
	}

	public static FileHandle getAdImageFile(FlashView flashView) {
		return flashView.adImageFile;
	}

	public static View getAdContainer(FlashView flashView) {
		return flashView.adContainer;
	}

	public static View getFlashTitleBar(FlashView flashView) {
		return flashView.flashTitleBar;
	}

	public void setFlashCallback(ViewCallback callback) {
		flashCallback = callback;
	}

	private void showAdIfDue() {
		// The time is recorded on every call, even when nothing gets scheduled.
		lastShowTime = System.currentTimeMillis();
		// && binds tighter than ||, so this schedules when either the title bar or the ad
		// container is non-null and visible.
		if (flashTitleBar != null && flashTitleBar.getVisibility() == View.VISIBLE
				|| adContainer != null && adContainer.getVisibility() == View.VISIBLE) {
			scheduleAdShow(adDelayMs);
		}
	}
	
	private void initViews(Context context) {
		appContext = context;

		StringUtils.bindIds(R.id.class);

		View.inflate(context, R.layout.view_flash, this);
		// The context must be an Activity; any other context throws ClassCastException here.
		hostActivity = (Activity) context;
		flashTitleBar = findViewById(R.style.TextAppearance_AppCompat_Notification_Info_Media);
		startEnabled = StoredSettings.hasAgreedUserProtocol(appContext);

		adContainer = findViewById(R.style.Platform_ThemeOverlay_AppCompat_Dark);
		adHeader = adContainer.findViewById(R.style.Platform_V21_AppCompat_Light);
		adImage = findViewById(R.style.Platform_ThemeOverlay_AppCompat_Light);
		adSkipButton = findViewById(R.style.TextAppearance_AppCompat_Notification_Info);
		adOpenButton = findViewById(R.style.Platform_V21_AppCompat);

		flashImage  = findViewById(R.style.TextAppearance_AppCompat_Notification_Time_Media);
		skipText  = findViewById(R.style.Widget_AppCompat_NotificationActionText);
		// setFlags replaces all paint flags with underline only, so antialiasing has to be turned
		// back on after it; the same order applies to detailText.
		skipText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		skipText.getPaint().setAntiAlias(true);
		detailText = findViewById(R.style.Widget_AppCompat_NotificationActionContainer);
		detailText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		detailText.getPaint().setAntiAlias(true);
		startButton = findViewById(R.style.TextAppearance_AppCompat_Notification_Media);

		// When the stored flag is true, the start button and two other views are hidden
		// (INVISIBLE, which keeps their space) and loading begins immediately.
		if (startEnabled) {
			startButton.setVisibility(View.INVISIBLE);
			findViewById(R.style.TextAppearance_AppCompat_Notification_Time).setVisibility(View.INVISIBLE);
			findViewById(R.style.TextAppearance_AppCompat_Notification_Title_Media).setVisibility(View.INVISIBLE);
			TaskScheduler.execute(new FlashLoadTask(this));
		} else {
			flashImage.setOnClickListener(new FlashCheckBoxClickListener(this, context));
			// Defaults to checked when the preference has never been saved; the checkbox image and
			// the start button state both follow this value.
			autoStartEnabled = new AppPreferences(context).getBoolean("key_flash_view_check_box_state", true);
			updateCheckBox();
			setStartButtonEnable(autoStartEnabled);
			skipText.setOnClickListener(new PrivacyPolicyClickListener(this, context));
			detailText.setOnClickListener(new TermsClickListener(this, context));
			startButton.setOnClickListener(new FlashEnableClickListener(this));
		}
	}
	
	private void setStartButtonEnable(boolean enable) {
		// Swaps the background drawable and text color with the enabled state so the button looks
		// usable only when it can be clicked.
		if (enable) {
			startButton.setBackgroundResource(R.drawable.flash_start_on);
			startButton.setTextColor(appContext.getResources().getColor(R.dimen.abc_list_item_padding_horizontal_material));
		} else {
			startButton.setBackgroundResource(R.drawable.flash_start_off);
			startButton.setTextColor(appContext.getResources().getColor(R.dimen.abc_floating_window_z));
		}
		
		startButton.setEnabled(enable);
	}
	
	private void loadAdContent() {
		// videoSource starts as null and must be set through setVideoSource before this runs.
		MediaItem media = videoSource.getItem();
		if (media instanceof ImageItem) {
			ImageItem image = (ImageItem) media;
			// The landscape file is tried only when the device and the item are both landscape.
			// Example: in landscape with a landscape item whose file is not loaded, the next check
			// falls back to the non-landscape file.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && image.isLandscape()) {
				adImageFile = AdLoader.getImageFile(videoSource, true);
			}
			
			if (adImageFile == null || !adImageFile.isLoaded()) {
				adImageFile = AdLoader.getImageFile(videoSource, false);
			}
			
			// Image items use a fixed 1000 ms delay and show only the header, with no skip or open
			// button.
			adDelayMs = 1000L;
			
	        adHeader.setVisibility(View.VISIBLE);
			adSkipButton.setVisibility(View.GONE);
			adOpenButton.setVisibility(View.GONE);
		} else if (media instanceof AdItem) {
			AdItem ad = (AdItem) media;
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && ad.isLandscape()) {
				adImageFile = AdLoader.getImageFile(videoSource, true);
			}

			if (adImageFile == null || !adImageFile.isLoaded()) {
				adImageFile = AdLoader.getImageFile(videoSource, false);
			}

			// A positive ad delay is used as given, for example 3000 stays 3000 ms. A delay of 0
			// or less becomes 1000 ms.
			if (ad.getDelay() > 0) {
				adDelayMs = ad.getDelay();
			} else {
				adDelayMs = 1000L;
			}

			String text = ad.getButtonText();
			// The open button appears only for non-null, non-empty text, and its click goes to the
			// same listener as the ad image.
			if (text != null && !text.equalsIgnoreCase("")) {
				adOpenButton.setText(text);
				adOpenButton.setVisibility(View.VISIBLE);
				adOpenButton.setOnClickListener(adClickListener);
			} else {
				adOpenButton.setVisibility(View.GONE);
			}

			if (ad.hasActionButton()) {
				adSkipButton.setVisibility(View.VISIBLE);
				// The skip button carries the ad container as its tag for its listener.
				adSkipButton.setTag(adContainer);
				adSkipButton.setOnClickListener(adSkipListener);
			} else {
				adSkipButton.setVisibility(View.GONE);
			}

			// Header mode 0 shows the header and 1 hides it; any other value leaves its visibility
			// unchanged.
			if (ad.getHeaderMode() == 0) {
				adHeader.setVisibility(View.VISIBLE);
			} else if (ad.getHeaderMode() == 1) {
				adHeader.setVisibility(View.GONE);
			}
		}
		
		// For any other item type, adImageFile keeps its earlier value. If nothing is loaded, a
		// download task is started instead of showing the ad.
		if (adImageFile != null && adImageFile.isLoaded()) {
			flashTitleBar.setVisibility(View.GONE);
			// The bitmap is decoded for adImage's current width and height.
			Bitmap ad = BitmapLoader.decode(adImageFile.getAbsolutePath(), adImage.getWidth(), adImage.getHeight());
			adImage.setImageBitmap(ad);
			adImage.setOnClickListener(adClickListener);
			
			// The view is recorded with the ad tracker before the ad container becomes visible.
			AdTracker.instance.start("FlashView.showAdView").record(videoSource);
			adContainer.setVisibility(View.VISIBLE);
		} else {
			TaskScheduler.execute(new FlashPrepareTask(this, "FlashView.download"));
		}
	}
	
	private void scheduleAdShow(long ms) {
		// The same ms value goes both to the task and as the scheduler's last argument.
		TaskScheduler.schedule(new FlashDelayedTask(this, ms), 0, ms);
	}

	private void updateCheckBox() {
		// One of two drawables stands for the checked and unchecked states of the auto-start flag.
		flashImage.setImageResource(autoStartEnabled ? R.drawable.abc_text_select_handle_left_mtrl_light
				: R.drawable.abc_text_select_handle_middle_mtrl_light);
	}
}
