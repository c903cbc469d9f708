package com.velvovex.mx.videoplayer.play.control;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.velvovex.mx.videoplayer.AppLog;
import com.velvovex.mx.videoplayer.StoredSettings;
import com.velvovex.mx.videoplayer.AudioVolumeUtil;
import com.velvovex.mx.videoplayer.CallStateListener;
import com.velvovex.mx.videoplayer.PlayerSettings;
import com.velvovex.mx.videoplayer.GestureInfo;
import com.velvovex.mx.videoplayer.HistoryManager;
import com.velvovex.mx.videoplayer.PlayableItem;
import com.velvovex.mx.videoplayer.VideoPlayer;
import com.velvovex.mx.videoplayer.PlayController;
import com.velvovex.mx.videoplayer.PlayNavigationCommandsImpl;
import com.velvovex.mx.videoplayer.PlayNavigationControllerListener;
import com.velvovex.mx.videoplayer.PlayNavigationHandler;
import com.velvovex.mx.videoplayer.PlayNavigationInfoListener;
import com.velvovex.mx.videoplayer.PlayNavigationPlayListener;
import com.velvovex.mx.videoplayer.PlayNavigationPlaylistDispatcher;
import com.velvovex.mx.videoplayer.PlayNavigationPrepareTask;
import com.velvovex.mx.videoplayer.PlayNavigationPreparedListener;
import com.velvovex.mx.videoplayer.PlayNavigationProgressListener;
import com.velvovex.mx.videoplayer.PlayNavigationReplayTask;
import com.velvovex.mx.videoplayer.PlayNavigationResumeTask;
import com.velvovex.mx.videoplayer.PlayNavigationViewCreatedListener;
import com.velvovex.mx.videoplayer.PlaySeekBarListener;
import com.velvovex.mx.videoplayer.PlayStatus;
import com.velvovex.mx.videoplayer.Playlist;
import com.velvovex.mx.videoplayer.R;
import com.velvovex.mx.videoplayer.ScaleController;
import com.velvovex.mx.videoplayer.ScreenBrightness;
import com.velvovex.mx.videoplayer.SubtitleSettings;
import com.velvovex.mx.videoplayer.SurfaceViewPlayProxy;
import com.velvovex.mx.videoplayer.TaskScheduler;
import com.velvovex.mx.videoplayer.VideoDetailItem;
import com.velvovex.mx.videoplayer.VideoSizeListener;
import com.velvovex.mx.videoplayer.ViewRemovingListener;
import com.velvovex.mx.videoplayer.play.base.BasePlayView;
import com.velvovex.mx.videoplayer.play.gesture.PlayGestureView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The player screen: the video with its caption, gesture bar, control bar and await panel over it.
 * It wires the PlayNavigation* helpers, which reach its state through the static accessors and run
 * its actions through the message handler (PlayNavigationHandler).
 */
public class PlayNavigationView extends BasePlayView {
    private final PlayStatus playStatus = new PlayStatus(0);
    private final Handler messageHandler = new PlayNavigationHandler(this);
    private final CallStateListener callListener = new CallStateListener();
    private PlayController playerWrapper;
    private ScaleController scaleController;
    private PlayCaptionView captionView;
    private PlayGestureView gestureView;
    private PlayControlBar controlBar;
    private PlayAwaitView awaitView;
    private PlaySlideView slidePanel;
    private List<PlayableItem> items = new ArrayList<>();
    /**
     * The orientation the video needs (0, 1, 8 or 9); the accelerometer turns the screen only within
     * it, portrait or landscape.
     */
    private int videoOrientation;

    public PlayNavigationView(Context context) {
        super(context);
        setup(context);
    }

    public PlayNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    private void setup(Context context) {
        init(context);
        setGesture(this, new GestureInfo());
        ScreenBrightness.resetBrightnessOverride();
        VideoPlayer player = new VideoPlayer();
        player.setOnInfoListener(new PlayNavigationInfoListener(this));
        player.setOnPreparedListener(new PlayNavigationPreparedListener(this));
        player.setOnVideoSizeChangedListener(new VideoSizeListener(this));
        this.playerWrapper = new PlayController(player);
        this.playerWrapper.setStateCallback(new PlayNavigationPlayListener(this));
        this.playerWrapper.setProgressCallback(new PlayNavigationProgressListener(this));

        this.scaleController = new SurfaceViewPlayProxy();
        this.scaleController.attach(context);
        this.scaleController.setListener(new PlayNavigationViewCreatedListener(this));
        addView(this.scaleController.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        this.captionView = new PlayCaptionView(context);
        this.captionView.setVisibility(GONE);
        LayoutParams captionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // Above the control bar's bottom part, so that the bar never covers the caption.
        captionParams.bottomMargin = getResources().getDimensionPixelSize(R.string.abc_activity_chooser_view_see_all);
        addView(this.captionView, captionParams);
        this.captionView.refresh();
        this.gestureView = new PlayGestureView(context);
        addView(this.gestureView);
        this.controlBar = new PlayControlBar(context);
        this.controlBar.setFunctionClickListener(new PlayNavigationControllerListener(this));
        this.controlBar.setProgressChangeListener(new PlaySeekBarListener(this));
        this.controlBar.setShow(false);
        addView(this.controlBar);
        this.awaitView = new PlayAwaitView(context);
        this.awaitView.setListener(new PlayNavigationPlaylistDispatcher(this));
        this.awaitView.setAwaitViewHide();
        addView(this.awaitView);
        if (!StoredSettings.hasShowPlayGuide()) {
            TextView guide = new TextView(context);
            guide.setText(R.string.play_guide);
            guide.setGravity(Gravity.CENTER);
            guide.setBackgroundColor(0xcc000000);
            guide.setTextColor(0xffffffff);
            guide.setOnClickListener(new ViewRemovingListener(this));
            addView(guide, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            StoredSettings.setShowPlayGuide(true);
        }
        this.callListener.setPlayer(this.playerWrapper);
        listenToCalls(context, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Calls pause the video; without the phone permission (needed from API 31 on) they do not.
     */
    private void listenToCalls(Context context, int events) {
        try {
            ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).listen(this.callListener, events);
        } catch (SecurityException e) {
            AppLog.debug("UI.PlayNavigationView", "no call state: " + e);
        }
    }

    public void setPlaySlideView(PlaySlideView slideView) {
        this.slidePanel = slideView;
        slideView.setCommands(new PlayNavigationCommandsImpl(this));
    }

    /**
     * Plays the list from position; a position below 0 starts at the first item.
     */
    public void setPlayList(List<PlayableItem> list, int position) {
        if (position < 0 || position >= list.size()) {
            position = 0;
        }
        this.items = list;
        this.playerWrapper.getPlaylist().setPlaylist(list, list.get(position));
        this.slidePanel.setPlayList(list);
        setControlsVisible(this, true);
        playItem(this, list.get(position));
    }

    /**
     * The await panel's list: a tapped row plays that list from the row.
     */
    public void showAwaitList(List list, int position) {
        setPlayList(list, position);
    }

    public List<PlayableItem> getCurrentPlayList() {
        return new ArrayList<>(this.items);
    }

    public int getCurrentPlayPosition() {
        return this.playerWrapper.getPlaylist().getIndex();
    }

    /**
     * Coming back to the screen starts the item again where it stood, or plays it anew when the
     * player lost it.
     */
    public void resume() {
        startSensing();
        if (getCurrentItem(this) != null && this.playStatus.isPlaying()) {
            TaskScheduler.execute(this.playerWrapper.isPrepared() ? new PlayNavigationResumeTask(this) : new PlayNavigationReplayTask(this));
        }
    }

    /**
     * Leaving the screen pauses and records how far the item has played.
     */
    public void pause() {
        stopSensing();
        if (this.playerWrapper.getDuration() > 0) {
            this.playerWrapper.recordProgress(getCurrentItem(this), this.playerWrapper.getCurrentPosition(), this.playerWrapper.getDuration());
        }
        this.playerWrapper.pause();
    }

    public void release(Context context) {
        listenToCalls(context, PhoneStateListener.LISTEN_NONE);
        this.messageHandler.removeCallbacksAndMessages(null);
        this.playerWrapper.release();
    }

    /**
     * The screen has turned: the video is laid out for its new size.
     */
    public void onOrientationChanged() {
        VideoDetailItem item = getCurrentItem(this);
        if (item != null && item.videoWidth > 0 && item.videoHeight > 0) {
            this.scaleController.layoutVideo(item);
        }
        this.controlBar.setFullScreenLayout(((Activity) getContext()).getRequestedOrientation());
    }

    @Override
    public void onGestureStart(GestureInfo gesture) {
        Activity activity = (Activity) getContext();
        gesture.startVolume = AudioVolumeUtil.getStreamVolume(activity);
        gesture.maxVolume = AudioVolumeUtil.getStreamMaxVolume(activity);
        gesture.startBrightness = ScreenBrightness.getScreenBrightness(activity);
        gesture.maxBrightness = 255;
        gesture.startPosition = this.playerWrapper.getCurrentPosition();
        gesture.duration = getDuration(this);
    }

    /**
     * A drag on the right sets the volume, on the left the brightness; a horizontal drag previews
     * the seek and a pinch zooms.
     */
    @Override
    public void onGestureChange(GestureInfo gesture) {
        gesture.deltaPercent = gesture.value;
        gesture.position = gesture.zoomDelta;
        switch (gesture.type) {
            case 2:
                sendMessage(this, 4, true, gesture);
                break;
            case 3:
                sendMessage(this, 3, true, gesture);
                break;
            case 4:
                sendMessage(this, 5, true, gesture);
                break;
            case 5:
                sendMessage(this, 7, true, gesture);
                break;
        }
    }

    /**
     * A tap shows or hides the controls, a double tap plays or pauses, the end of a horizontal drag
     * seeks.
     */
    @Override
    public void onGestureEnd(GestureInfo gesture) {
        switch (gesture.type) {
            case 0:
                setControlsVisible(this, !isControlsShown());
                break;
            case 1:
                sendAction(this, 2);
                break;
            case 4:
                sendMessage(this, 6, true, gesture.targetPosition);
                break;
        }
    }

    /**
     * Gets the accelerometer's pose (0, 1, 8 or 9): with auto-rotate on, the screen follows it
     * within the video's own orientation.
     */
    @Override
    public void onOrientationDetected(int orientation) {
        if (PlayerSettings.isOrientationSupported() && isPortrait(orientation) == isPortrait(this.videoOrientation)) {
            ((Activity) getContext()).setRequestedOrientation(orientation);
            this.controlBar.setFullScreenLayout(orientation);
        }
    }

    private static boolean isPortrait(int orientation) {
        return orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
    }

    @Override
    public void hideControls() {
        setControlsVisible(this, false);
    }

    @Override
    public boolean isControlsShown() {
        return this.controlBar.isControlShown();
    }

    @Override
    public void showControls() {
        setControlsVisible(this, true);
    }

    public static PlayStatus getPlayStatus(PlayNavigationView view) {
        return view.playStatus;
    }

    public static PlayControlBar getControlBar(PlayNavigationView view) {
        return view.controlBar;
    }

    public static ScaleController getScaleController(PlayNavigationView view) {
        return view.scaleController;
    }

    public static PlayGestureView getGestureView(PlayNavigationView view) {
        return view.gestureView;
    }

    public static PlayCaptionView getCaptionView(PlayNavigationView view) {
        return view.captionView;
    }

    public static PlaySlideView getSlidePanel(PlayNavigationView view) {
        return view.slidePanel;
    }

    public static PlayAwaitView getAwaitView(PlayNavigationView view) {
        return view.awaitView;
    }

    public static Playlist getPlayQueue(PlayNavigationView view) {
        return view.playerWrapper.getPlaylist();
    }

    public static List<PlayableItem> getItems(PlayNavigationView view) {
        return view.items;
    }

    public static PlayController getPlayerWrapper(PlayNavigationView view) {
        return view.playerWrapper;
    }

    public static VideoDetailItem getCurrentItem(PlayNavigationView view) {
        return (VideoDetailItem) view.playerWrapper.getPlaylist().getCurrent();
    }

    /**
     * The player that the video surface shows.
     */
    public static VideoPlayer getPlayer(PlayNavigationView view) {
        return view.playerWrapper.getPlayer();
    }

    public static Context getViewContext(PlayNavigationView view) {
        return view.getContext();
    }

    /**
     * In ms; -1 while nothing is prepared.
     */
    public static int getDuration(PlayNavigationView view) {
        return view.playerWrapper.getDuration();
    }

    public static Handler getMessageHandler(PlayNavigationView view) {
        return view.messageHandler;
    }

    public static void sendAction(PlayNavigationView view, int what) {
        view.messageHandler.sendEmptyMessage(what);
    }

    public static void sendMessage(PlayNavigationView view, int what, boolean removePending, Object obj) {
        sendDelayedMessage(view, what, removePending, 0L, obj);
    }

    public static void sendDelayedMessage(PlayNavigationView view, int what, boolean removePending, long delay, Object obj) {
        if (removePending) {
            view.messageHandler.removeMessages(what);
        }
        view.messageHandler.sendMessageDelayed(view.messageHandler.obtainMessage(what, obj), delay);
    }

    public static void togglePlayback(PlayNavigationView view) {
        if (view.playerWrapper.isPlaying()) {
            view.playerWrapper.pause();
        } else {
            view.playerWrapper.resume();
        }
    }

    /**
     * The list wraps: before the first item comes the last.
     */
    public static void playPrevious(PlayNavigationView view) {
        skipTo(view, view.playerWrapper.getPlaylist().getPrevious(), 4);
    }

    /**
     * The list wraps: after the last item comes the first.
     */
    public static void playNext(PlayNavigationView view) {
        skipTo(view, view.playerWrapper.getPlaylist().getNext(), 3);
    }

    private static void skipTo(PlayNavigationView view, PlayableItem item, int state) {
        if (item != null) {
            view.playerWrapper.getPlaylist().selectCurrent(item);
            view.playerWrapper.changeState(item, state);
            view.playerWrapper.play(item);
        }
    }

    public static void seekTo(PlayNavigationView view, int position) {
        view.playerWrapper.seekTo(position);
    }

    public static void playItem(PlayNavigationView view, PlayableItem item) {
        view.playerWrapper.getPlaylist().selectCurrent(item);
        view.playerWrapper.play(item);
    }

    public static void finishPlayer(PlayNavigationView view) {
        ((Activity) view.getContext()).finish();
    }

    /**
     * Eye protection: the button's state and the tint mask over the video.
     */
    public static void toggleEyeProtect(PlayNavigationView view) {
        view.scaleController.setFullscreen(view.controlBar.toggleEyeProtect());
    }

    /**
     * Stores the item, its favourite flag included.
     */
    public static void saveItem(PlayNavigationView view, VideoDetailItem item) {
        HistoryManager.getInstance().save(item);
    }

    public static void showItemList(PlayNavigationView view) {
        view.slidePanel.showPage(0);
    }

    /**
     * Looks the item's subtitle up again when subtitles are on, else hides the caption.
     */
    public static void reloadCaption(PlayNavigationView view, VideoDetailItem item) {
        view.captionView.setCaption(null);
        view.captionView.setVisibility(GONE);
        if (SubtitleSettings.isSubtitleOpen()) {
            TaskScheduler.execute(new PlayNavigationPrepareTask(view, item));
        }
    }

    /**
     * Shows the caption at the playing position in the style just loaded.
     */
    public static void applyCaptionStyle(PlayNavigationView view) {
        view.captionView.update(view.playerWrapper.getCurrentPosition());
    }

    /**
     * Saves the frame at the playing position as a picture in the app's pictures folder.
     */
    public static void captureFrame(PlayNavigationView view) {
        VideoDetailItem item = getCurrentItem(view);
        int position = view.playerWrapper.getCurrentPosition();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(item.filePath);
            Bitmap frame = retriever.getFrameAtTime(position * 1000L);
            File folder = view.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (frame != null && folder != null) {
                try (OutputStream out = new FileOutputStream(new File(folder, item.id + "_" + position + ".png"))) {
                    frame.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            retriever.release();
        } catch (Exception e) {
            AppLog.debug("UI.PlayNavigationView", "captureFrame: " + e);
        }
    }

    /**
     * Shown controls hide themselves after 4 s.
     */
    public static void setControlsVisible(PlayNavigationView view, boolean visible) {
        view.controlBar.setShow(visible);
        if (visible) {
            sendDelayedMessage(view, 0, true, 4000L, null);
        }
    }

    public static void hideHints(PlayNavigationView view) {
        PlayGestureView.hideBubbleBar(view.gestureView);
    }

    /**
     * Clears what the last item left: zoom, progress and caption.
     */
    public static void resetViews(PlayNavigationView view) {
        view.scaleController.resetScale();
        view.controlBar.updateProgress(0, 0);
        view.captionView.setCaption(null);
        view.captionView.setVisibility(GONE);
    }

    /**
     * Drops the await panel's pending commands.
     */
    public static void dropAwaitCommands(PlayNavigationView view) {
        view.messageHandler.removeMessages(22);
        view.messageHandler.removeMessages(23);
        view.messageHandler.removeMessages(24);
    }

    public static void setVideoOrientation(PlayNavigationView view, int orientation) {
        view.videoOrientation = orientation;
    }

    /**
     * Shows the item on the bar, sets where it starts ("resume play": where its history left it),
     * looks its subtitle up when subtitles are on and remembers it as the last played.
     */
    public static void prepareItem(PlayNavigationView view, VideoDetailItem item) {
        view.controlBar.bindPlayItem(item);
        VideoDetailItem stored = HistoryManager.getInstance().findById(item.id);
        long progress = stored != null ? stored.hisPlayProgress : item.hisPlayProgress;
        view.playerWrapper.setResumePosition(PlayerSettings.isResumePlay() ? (int) progress : 0);
        reloadCaption(view, item);
        StoredSettings.setLastPlayVideoId(item.id);
    }

    /**
     * Draws the position on the bar (unless the seek bar is held or the length is unknown) and the
     * caption at it.
     */
    public static void updateProgress(PlayNavigationView view, int position, int duration) {
        if (!view.playStatus.isPinned() && duration > 0) {
            view.controlBar.updateProgress((int) (position * 1000L / duration), position);
        }
        view.captionView.update(position);
    }

    /**
     * The list has ended or the item failed: the await panel offers replay, next (the list wraps)
     * and the history.
     */
    public static void onPlaybackStopped(PlayNavigationView view) {
        view.playStatus.setPaused();
        view.controlBar.setTopBarShow();
        view.awaitView.setAwaitViewShow(false, true);
    }

    public static void onPlaybackError(PlayNavigationView view) {
        view.controlBar.setPlayingState(false);
        AppLog.debug("UI.PlayNavigationView", "onPlaybackError");
    }

    public static void onRenderingStarted(PlayNavigationView view) {
        view.playStatus.setPlaying();
    }
}
