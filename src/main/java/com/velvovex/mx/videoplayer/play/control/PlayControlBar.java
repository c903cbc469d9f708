/*
 * Provides a player control overlay made of a top bar and a bottom bar, which hold the title, a
 * seek bar, time labels and most buttons, plus two corner buttons. It tracks four flags: shown,
 * locked, eye protection and full screen. setShow applies the shown and locked flags to view
 * visibility, while the lock and full-screen setters change only their flags. onClick turns each
 * button press into an integer code for an OnIndexChangedListener. Seek events go to whichever
 * listener setProgressChangeListener installed. The host calls bindPlayItem for each item and
 * updateProgress as playback advances.
 */
package com.velvovex.mx.videoplayer.play.control;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velvovex.mx.videoplayer.PlayerSettings;
import com.velvovex.mx.videoplayer.HistoryManager;
import com.velvovex.mx.videoplayer.OnIndexChangedListener;
import com.velvovex.mx.videoplayer.R;
import com.velvovex.mx.videoplayer.MediaLibrary;
import com.velvovex.mx.videoplayer.TimeFormatter;
import com.velvovex.mx.videoplayer.VideoDetailItem;

public class PlayControlBar extends FrameLayout implements View.OnClickListener {

    private ViewGroup topBar;
    private ImageView backButton;
    private TextView titleView;
    private ImageView menuButton;
    private ImageView moreButton;
    private ImageView favoriteButton;
    private ViewGroup bottomBar;
    private ImageView playButton;
    private ImageView prevButton;
    private ImageView nextButton;
    private ImageView eyeProtectButton;
    private ImageView aspectButton;
    private SeekBar seekBar;
    private TextView currentTimeView;
    private TextView durationView;
    private ImageView bottomLeftButton;
    private ImageView bottomRightButton;

    private OnIndexChangedListener functionListener;
    /**
     * Starts false, but no visibility is applied until setShow or refreshShow runs, so the
     * layout's own visibility holds until then.
     */
    private boolean shown = false;
    private boolean eyeProtectEnabled = false;
    /**
     * Starts true and is overwritten by setFullScreenLayout or toggleFullScreen.
     */
    private boolean fullScreen = true;
    /**
     * While true, setShow hides both bars and the left corner button.
     */
    private boolean locked = false;

    public PlayControlBar(Context context) {
        super(context);
        this.init(context);
    }

    public PlayControlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public PlayControlBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.play_control_bar, this);
        this.topBar = this.findViewById(R.style.Base_Theme_AppCompat_Dialog_FixedSize);
        this.backButton = this.findViewById(R.style.Base_Theme_AppCompat_Light_DarkActionBar);
        this.titleView = this.findViewById(R.style.Base_Theme_AppCompat_Light_Dialog_FixedSize);
        this.menuButton = this.findViewById(R.style.Base_ThemeOverlay_AppCompat_ActionBar);
        this.moreButton = this.findViewById(R.style.Base_ThemeOverlay_AppCompat_Dark);
        this.favoriteButton = this.findViewById(R.style.Base_ThemeOverlay_AppCompat);

        this.bottomBar = this.findViewById(R.style.Base_V7_Theme_AppCompat);
        this.playButton = this.findViewById(R.style.Base_Widget_AppCompat_ActionBar_Solid);
        this.prevButton = this.findViewById(R.style.Base_Widget_AppCompat_ActionBar);
        this.nextButton = this.findViewById(R.style.Base_Widget_AppCompat_ActionBar_TabBar);
        this.eyeProtectButton = this.findViewById(R.style.Base_V7_Widget_AppCompat_EditText);
        this.aspectButton = this.findViewById(R.style.Base_Widget_AppCompat_ActionMode);
        this.seekBar = this.findViewById(R.style.Base_V7_Theme_AppCompat_Light_Dialog);
        this.currentTimeView = this.findViewById(R.style.Base_V7_Theme_AppCompat_Light);
        this.durationView = this.findViewById(R.style.Base_V7_ThemeOverlay_AppCompat_Dialog);

        this.bottomLeftButton = this.findViewById(R.style.Base_ThemeOverlay_AppCompat_Dark_ActionBar);
        this.bottomRightButton = this.findViewById(R.style.Base_ThemeOverlay_AppCompat_Light);

        // Callers pass progress on a 0 to 1000 scale, so a value of 250 puts the thumb a quarter
        // of the way along.
        this.seekBar.setMax(1000);
        this.backButton.setOnClickListener(this);
        this.menuButton.setOnClickListener(this);
        this.moreButton.setOnClickListener(this);
        this.playButton.setOnClickListener(this);
        this.prevButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.eyeProtectButton.setOnClickListener(this);
        this.bottomLeftButton.setOnClickListener(this);
        this.aspectButton.setOnClickListener(this);
        this.bottomRightButton.setOnClickListener(this);
        this.favoriteButton.setOnClickListener(this);
    }

    /**
     * Applies the new lock state to the views at once; setLock does not.
     */
    public boolean toggleLock() {
        this.locked = !this.locked;
        this.refreshShow();
        return this.locked;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void setLock(boolean lock) {
        // Changes only the flag; the views follow on the next setShow or refreshShow.
        this.locked = lock;
    }

    public void setProgressChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.seekBar.setOnSeekBarChangeListener(listener);
    }

    /**
     * Resets the bar for a new item: fixed play-button image, zero elapsed time, duration, and the
     * favourite state shown on favoriteButton.
     */
    public void bindPlayItem(VideoDetailItem item) {
        this.titleView.setText(item.getDisplayName());
        this.playButton.setImageResource(R.drawable.play_pause);
        this.currentTimeView.setText(TimeFormatter.format(0L));
        if (item.getDuration() == 0L) {
            // A duration of 0 is looked up from MediaLibrary by file path, and the result is
            // written back into the item itself.
            item.duration = MediaLibrary.getInstance().getDuration(item.filePath);
        }

        this.durationView.setText(TimeFormatter.format(item.getDuration()));
        // When history has an entry with the same id, its selected flag replaces the item's;
        // otherwise the item keeps its own.
        VideoDetailItem historyItem = HistoryManager.getInstance().findById(item.id);
        if (historyItem != null) {
            item.selected = historyItem.selected;
        }
        // favoriteButton shows item.selected.
        this.favoriteButton.setImageResource(item.selected ? R.drawable.play_favorite_on : R.drawable.play_favorite_off);
    }

    /**
     * Shows only the top bar and unlocks without refreshing; the shown flag is left unchanged.
     */
    public void setTopBarShow() {
        this.topBar.setVisibility(View.VISIBLE);
        this.bottomBar.setVisibility(View.GONE);
        this.bottomLeftButton.setVisibility(View.GONE);
        this.bottomRightButton.setVisibility(View.GONE);
        if (this.isLocked()) {
            this.setLock(false);
        }
    }

    public void setEyeProtectEnable(boolean isShow) {
        this.eyeProtectButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Flips the flag and the icon only; setEyeProtectEnable controls whether the button is
     * visible.
     */
    public boolean toggleEyeProtect() {
        this.eyeProtectEnabled = !this.eyeProtectEnabled;
        this.eyeProtectButton.setImageResource(this.eyeProtectEnabled ? R.drawable.play_eye_on : R.drawable.play_eye_off);
        return this.eyeProtectEnabled;
    }

    public boolean isEyeProtectEnabled() {
        return this.eyeProtectEnabled;
    }

    /**
     * Flips the flag only; unlike setFullScreenLayout, it moves no buttons.
     */
    public boolean toggleFullScreen() {
        this.fullScreen = !this.fullScreen;
        return this.fullScreen;
    }

    public void setFullScreenLayout(int orientation) {
        // Only the two landscape orientations count as full screen; any other value gives the
        // bottom-aligned layout.
        this.fullScreen = (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // These are FrameLayout.LayoutParams, which carry the gravity set below.
        LayoutParams leftParams = (LayoutParams) this.bottomLeftButton.getLayoutParams();
        LayoutParams rightParams = (LayoutParams) this.bottomRightButton.getLayoutParams();
        // In full screen the corner buttons sit vertically centred at the sides with no bottom
        // margin. Otherwise they sit at the bottom, raised by a dimension resource.
        if (this.fullScreen) {
            leftParams.bottomMargin = 0;
            rightParams.bottomMargin = 0;
            leftParams.gravity = Gravity.CENTER_VERTICAL;
            rightParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        } else {
            leftParams.gravity = Gravity.BOTTOM;
            leftParams.bottomMargin = this.getResources().getDimensionPixelSize(R.string.abc_activity_chooser_view_see_all);
            rightParams.gravity = Gravity.BOTTOM | Gravity.END;
            rightParams.bottomMargin = this.getResources().getDimensionPixelSize(R.string.abc_activity_chooser_view_see_all);
        }
        // Reassigning the params makes the view lay out again with the new gravity and margins.
        this.bottomLeftButton.setLayoutParams(leftParams);
        this.bottomRightButton.setLayoutParams(rightParams);
    }

    public boolean isFullScreen() {
        return this.fullScreen;
    }

    public void setAspectMode(int mode) {
        // Mode 0 shows the fit icon and mode 1 the stretch icon; any other mode leaves the current
        // image.
        switch (mode) {
            case 0:
                this.aspectButton.setImageResource(R.drawable.play_aspect_fit);
                return;
            case 1:
                this.aspectButton.setImageResource(R.drawable.play_aspect_stretch);
                return;
            default:
                return;
        }
    }

    /**
     * Changes the item passed in and the icon, then returns the new state.
     */
    public boolean toggleFavorite(VideoDetailItem item) {
        item.selected = !item.selected;
        this.favoriteButton.setImageResource(item.selected ? R.drawable.play_favorite_on : R.drawable.play_favorite_off);
        return item.selected;
    }

    public boolean toggleShow() {
        this.setShow(!this.shown);
        return this.shown;
    }

    /**
     * For example, locked with show true leaves only the right corner button visible, showing the
     * locked image. Unlocked with show false hides every view this method touches.
     */
    public void setShow(boolean show) {
        this.shown = show;
        int viewVisibility = this.shown ? View.VISIBLE : View.GONE;
        if (this.isLocked()) {
            this.topBar.setVisibility(View.GONE);
            this.bottomBar.setVisibility(View.GONE);
            this.bottomLeftButton.setVisibility(View.GONE);
            this.bottomRightButton.setImageResource(R.drawable.play_locked);
        } else {
            this.topBar.setVisibility(viewVisibility);
            this.bottomBar.setVisibility(viewVisibility);
            // The left (capture) button appears only when the device supports frame capture.
            this.bottomLeftButton.setVisibility(PlayerSettings.isFrameCaptureSupported() ? viewVisibility : View.GONE);
            this.bottomRightButton.setImageResource(R.drawable.play_unlocked);
        }
        this.bottomRightButton.setVisibility(viewVisibility);
    }

    public void refreshShow() {
        this.setShow(this.shown);
    }

    public boolean isControlShown() {
        return this.shown;
    }

    /**
     * progress uses the 0 to 1000 seek bar scale, so 500 puts the thumb halfway; currentTime goes
     * through TimeFormatter.
     */
    public void updateProgress(int progress, int currentTime) {
        this.seekBar.setProgress(progress);
        this.currentTimeView.setText(TimeFormatter.format(currentTime));
    }

    public void setCurrentTime(int currentTime) {
        this.currentTimeView.setText(TimeFormatter.format(currentTime));
    }

    /**
     * true shows the pause image and false the play image.
     */
    public void setPlayingState(boolean isPlaying) {
        this.playButton.setImageResource(isPlaying ? R.drawable.play_pause : R.drawable.play_play);
    }

    public void setFunctionClickListener(OnIndexChangedListener listener) {
        this.functionListener = listener;
    }

    public void onClick(View v) {
        // -1 marks a view with no code, so clicks on unknown ids are dropped.
        int clickIndex = -1;
        switch (v.getId()) {
            case R.style.Base_Widget_AppCompat_ActionBar_Solid:
                clickIndex = 8;
                break;
            case R.style.Base_Widget_AppCompat_ActionBar:
                clickIndex = 9;
                break;
            case R.style.Base_Widget_AppCompat_ActionBar_TabBar:
                clickIndex = 10;
                break;
            case R.style.Base_V7_Widget_AppCompat_EditText:
                clickIndex = 13;
                break;
            case R.style.Base_Widget_AppCompat_ActionMode:
                clickIndex = 12;
                break;
            case R.style.Base_ThemeOverlay_AppCompat_Dark_ActionBar:
                clickIndex = 25;
                break;
            case R.style.Base_ThemeOverlay_AppCompat_Light:
                clickIndex = 26;
                break;
            case R.style.Base_Theme_AppCompat_Light_DarkActionBar:
                clickIndex = 14;
                break;
            case R.style.Base_ThemeOverlay_AppCompat:
                clickIndex = 15;
                break;
            case R.style.Base_ThemeOverlay_AppCompat_Dark:
                clickIndex = 16;
                break;
            case R.style.Base_ThemeOverlay_AppCompat_ActionBar:
                clickIndex = 18;
                break;
        }
        // With no listener set, every click is dropped.
        if (clickIndex != -1 && this.functionListener != null) {
            this.functionListener.onIndexChanged(clickIndex);
        }
    }
}
