/*
 * Drives PlayActivity end to end under Robolectric on video files written into a temporary folder,
 * each registered with ShadowMediaPlayer so the shadow player reports the chosen duration and a
 * render-start info 1 ms in. A test starts the activity through PlayActivity.start from a
 * throwaway host, or with a view intent, and then polls the main looper until the shadow player is
 * playing the expected data source. start sets the controller, activity and view fields that every
 * other helper reads, so start or open must run first in each player test. Virtual time moves only
 * through idle, and touches and clicks go to the navigation view; the last two tests build
 * Playlist and PlayStatus directly.
 */
package com.velvovex.mx.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velvovex.mx.videoplayer.play.PlayActivity;
import com.velvovex.mx.videoplayer.play.control.PlayNavigationView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The player from its start: PlayActivity on videos the test makes, each given the media info a device decodes. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * The root holds every video and subtitle file; newFile throws if the name already exists, so
     * file names within one test must differ.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by start; newIntent and pause are delivered through it.
     */
    private ActivityController<PlayActivity> controller;
    private PlayActivity activity;
    /**
     * The navigation view found in start; player(), touch and the PlayNavigationView accessors all
     * go through it.
     */
    private PlayNavigationView view;

    @Before
    public void setUp() {
        // Runs before each test against that test's fresh folder root.
        TestMedia.reset(tmp.getRoot());
        // Each test begins with the play guide setting on, whatever an earlier test stored.
        StoredSettings.setShowPlayGuide(true);
    }

    /** A video file, with the duration its metadata gives and the media info its decoder gives. */
    private VideoDetailItem video(String name, int duration) throws Exception {
        File file = TestMedia.video(tmp.getRoot(), name, 16, duration);
        // The second argument is the shadow's preparation delay, so prepare completes without
        // waiting.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(duration, 0);
        info.scheduleInfoAtOffset(1, 3, 0); // the first frame is drawn
        // The info is keyed by this exact path, so it applies only if the player opens the file by
        // the same path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), info);
        // The item comes from the scan helper, so its id and filePath are what the app itself
        // would build.
        return GlobalScanHelper.getInstance().itemFromPath(file.getPath());
    }

    private void start(Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so the first frame
        // of layout exists when this returns.
        controller = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        activity = controller.get();
        view = activity.findViewById(R.style.Platform_V25_AppCompat);
    }

    private void open(List<PlayableItem> items, int position) {
        // A plain host activity; under Robolectric the launch is recorded on its shadow rather
        // than performed.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        PlayActivity.start(list, items, position, "test");
        // The intent PlayActivity.start recorded is replayed here to build the real player
        // activity.
        start(shadowOf(list).getNextStartedActivity());
    }

    private void await(BooleanSupplier condition) throws Exception {
        // Up to 300 rounds of a 5 ms real sleep then a main looper drain, roughly 1.5 s, so work
        // finished on other threads can post back before the check.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private PlayController player() {
        return PlayNavigationView.getPlayerWrapper(view);
    }

    private void playing(VideoDetailItem item) throws Exception {
        // Matching the data source as well as isPlaying keeps the wait from passing on the
        // previous video while a switch is still in flight.
        await(() -> player().isPlaying() && DataSource.toDataSource(item.filePath).equals(shadowOf(player().getPlayer()).getDataSource()));
        // One more virtual millisecond lets callbacks posted by the start of playback run.
        idle(1);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theListIntentPlaysTheItemFromItsStoredProgressAndLeavingRecordsIt() throws Exception {
        VideoDetailItem a = video("a.mp4", 5000), b = video("b.mp4", 4000);
        // 2000 ms stored in history is where playback must resume.
        a.hisPlayProgress = 2000;
        HistoryManager.getInstance().save(a);
        open(Arrays.asList(a, b), 0);
        playing(a);
        assertEquals("a.mp4", text(R.style.Base_Theme_AppCompat_Light_Dialog_FixedSize));
        assertEquals(TimeFormatter.format(5000), text(R.style.Base_V7_ThemeOverlay_AppCompat_Dialog));
        // Resumed from the stored 2000 rather than from 0.
        assertTrue(player().getCurrentPosition() >= 2000);
        // 1000 ms of virtual playback from 2000 should bring progress to at least 3000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Pausing the activity is what writes the progress and play time back to history.
        controller.pause();
        VideoDetailItem stored = HistoryManager.getInstance().findById(a.id);
        assertTrue(stored.hisPlayProgress >= 3000 && stored.hisPlayTime > 0);
        assertFalse(player().isPlaying());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Draining the looper lets anything the click posted take effect before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void viewIntentsWithAFilePathAndAContentUriPlayThatVideo() throws Exception {
        VideoDetailItem a = video("a.mp4", 5000), b = video("b.mp4", 4000);
        start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(a.filePath))));
        playing(a);
        // The id is b's path hash with the sign bit cleared, so a negative hash still gives a
        // non-negative id; the test relies on this id resolving to b.
        Uri content = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, b.filePath.hashCode() & 0x7fffffffL);
        // Delivered to the running activity, which must switch from a to b without being
        // recreated.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, content));
        playing(b);
        assertEquals("b.mp4", text(R.style.Base_Theme_AppCompat_Light_Dialog_FixedSize));
    }

    /** The frames a device draws, in which the drawer slides. */
    private void frames() {
        // An 8 by 8 canvas is enough; the point is that draw runs, not what it paints.
        Canvas canvas = new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // 30 frames of 16 ms each, about 480 ms of virtual time, with a decor draw per frame so
        // animations driven by drawing move on.
        for (int i = 0; i < 30; i++) {
            idle(16);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void theControlBarButtonsActAndTheBarHidesAfterFourSeconds() throws Exception {
        VideoDetailItem a = video("a.mp4", 50000), b = video("b.mp4", 40000);
        open(Arrays.asList(a, b), 0);
        playing(a);
        // Controls start shown when playback begins.
        assertTrue(view.isControlsShown());
        // After 4000 ms without input the bar hides.
        idle(4000);
        assertFalse(view.isControlsShown());
        // The same view toggles playback: the first click pauses and the second resumes.
        click(R.style.Base_Widget_AppCompat_ActionBar_Solid);
        assertFalse(player().isPlaying());
        click(R.style.Base_Widget_AppCompat_ActionBar_Solid);
        assertTrue(player().isPlaying());
        // These two clicks step forward to b and then back to a in the two-item list.
        click(R.style.Base_Widget_AppCompat_ActionBar_TabBar);
        playing(b);
        click(R.style.Base_Widget_AppCompat_ActionBar);
        playing(a);

        SeekBar seekBar = activity.findViewById(R.style.Base_V7_Theme_AppCompat_Light_Dialog);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        // 500 on the bar lands within 100 ms of 25000, half of the 50000 ms duration.
        drag.onProgressChanged(seekBar, 500, true);
        drag.onStopTrackingTouch(seekBar);
        idle(0);
        assertTrue(Math.abs(player().getCurrentPosition() - 25000) < 100);
        // A touch that starts and stops with no move must not pull the position back: after 2000
        // ms of play from 25000 it stays above 26000.
        idle(2000);
        drag.onStartTrackingTouch(seekBar);
        drag.onStopTrackingTouch(seekBar);
        idle(0);
        assertTrue(player().getCurrentPosition() > 26000);

        click(R.style.Base_ThemeOverlay_AppCompat);
        // The click marks the playing item as selected in its stored history record.
        assertTrue(HistoryManager.getInstance().findById(a.id).selected);
        click(R.style.Base_Widget_AppCompat_ActionMode);
        assertEquals("Stretch to screen", ShadowToast.getTextOfLatestToast());
        click(R.style.Base_V7_Widget_AppCompat_EditText);
        // Child 1 of the scale controller's view group is the view this click must make visible.
        View mask = ((ViewGroup) PlayNavigationView.getScaleController(view).getView()).getChildAt(1);
        assertEquals(View.VISIBLE, mask.getVisibility());
        click(R.style.Base_ThemeOverlay_AppCompat_Light);
        // The lock click sets the control bar's locked state.
        assertTrue(PlayNavigationView.getControlBar(view).isLocked());
        click(R.style.Base_ThemeOverlay_AppCompat_Dark);
        // The drawer animates, so it is only open after frames have been drawn.
        frames();
        assertTrue(PlayNavigationView.getSlidePanel(view).isOpen());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play_slide_list).getVisibility());
        click(R.style.Base_ThemeOverlay_AppCompat_ActionBar);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play_slide_menu).getVisibility());
        click(R.style.Base_Theme_AppCompat_Light_DarkActionBar);
        // The last click closes the player.
        assertTrue(activity.isFinishing());
    }

    /** One touch event on the player: action, then x, y of each finger. */
    private void touch(int action, float... xy) {
        // Coordinates come in x, y pairs, so the pointer count is half their number; an odd
        // trailing value is dropped.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow the index, so the second finger has id 1.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; meta state, buttons, device, edge flags, source
        // and flags are 0, and x and y precision are 1.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        // 10 ms between events gives the gesture detectors the spacing of a real touch.
        idle(10);
    }

    private void drag(float x, float y, float toX, float toY) {
        // With equal start and end points this is a tap, which doubleTap and the centre tap rely
        // on.
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, (x + toX) / 2, (y + toY) / 2);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void gesturesActEachAsItsSettingAllows() throws Exception {
        VideoDetailItem a = video("a.mp4", 100000);
        open(Arrays.asList(a), 0);
        playing(a);
        int w = view.getWidth(), h = view.getHeight();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // 4000 ms hides the controls so the tap below has something to show.
        idle(4000);
        drag(w / 2f, h / 2f, w / 2f, h / 2f);
        // 400 ms lets a tap be taken as a single tap rather than waiting for a second one.
        idle(400);
        assertTrue(view.isControlsShown());

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // Upward drag on the right side, from 70% to 30% of the height, raises the music volume
        // from 0.
        drag(w * 0.8f, h * 0.7f, w * 0.8f, h * 0.3f);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);
        TextView value = activity.findViewById(R.id.play_menubar_controlbar_volume).findViewById(R.id.play_progressbar_control_bar_value);
        // The bar shows volume as an integer percent of the maximum; for 3 of 15 that is 100 * 3 /
        // 15 = 20.
        assertEquals("" + 100 * audio.getStreamVolume(AudioManager.STREAM_MUSIC) / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), value.getText());
        PlayerSettings.setVolume(false);
        // With the volume setting off, a downward drag must leave the volume where it was.
        drag(w * 0.8f, h * 0.3f, w * 0.8f, h * 0.7f);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);

        // The same upward drag on the left side changes window brightness instead.
        drag(w * 0.2f, h * 0.7f, w * 0.2f, h * 0.3f);
        assertTrue(activity.getWindow().getAttributes().screenBrightness > 0.6f);
        PlayerSettings.setBrightness(false);
        drag(w * 0.2f, h * 0.3f, w * 0.2f, h * 0.7f);
        assertTrue(activity.getWindow().getAttributes().screenBrightness > 0.6f);

        // A horizontal drag across 40% of the width seeks forward past 40000 ms of the 100000 ms
        // video.
        drag(w * 0.3f, h / 2f, w * 0.7f, h / 2f);
        assertTrue(player().getCurrentPosition() > 40000);
        PlayerSettings.setForward(false);
        // With the forward setting off, a backward drag leaves the position past 40000.
        drag(w * 0.7f, h / 2f, w * 0.3f, h / 2f);
        assertTrue(player().getCurrentPosition() > 40000);

        touch(MotionEvent.ACTION_DOWN, w * 0.4f, h / 2f);
        // OR-ing the pointer index into the action, 1 shifted by ACTION_POINTER_INDEX_SHIFT, marks
        // this as the second finger going down.
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, w * 0.4f, h / 2f, w * 0.5f, h / 2f);
        touch(MotionEvent.ACTION_MOVE, w * 0.4f, h / 2f, w * 0.5f, h / 2f);
        // The fingers spread from 0.1 of the width apart to 0.4, which must scale the video view
        // up.
        touch(MotionEvent.ACTION_MOVE, w * 0.3f, h / 2f, w * 0.7f, h / 2f);
        assertTrue(PlayNavigationView.getScaleController(view).getView().getScaleX() > 1f);
        touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, w * 0.3f, h / 2f, w * 0.7f, h / 2f);
        touch(MotionEvent.ACTION_UP, w * 0.3f, h / 2f);

        PlayerSettings.setDoubleTap(false);
        // With double tap off, two quick taps leave playback running.
        doubleTap(w / 2f, h / 2f);
        assertTrue(player().isPlaying());
        PlayerSettings.setDoubleTap(true);
        // With it on, the same taps pause.
        doubleTap(w / 2f, h / 2f);
        assertFalse(player().isPlaying());
    }

    private void doubleTap(float x, float y) {
        drag(x, y, x, y);
        // 50 ms between the taps is inside the double-tap window; 400 ms afterwards lets the
        // gesture finish.
        idle(50);
        drag(x, y, x, y);
        idle(400);
    }

    @Test
    public void afterTheLastItemTheAwaitPanelOffersReplayNextAndItsList() throws Exception {
        // 1000 ms videos, so 1100 ms of virtual time plays one to its end.
        VideoDetailItem a = video("a.mp4", 1000), b = video("b.mp4", 1000);
        open(Arrays.asList(a, b), 0);
        playing(a);
        // a ends and playback moves on to b by itself.
        idle(1100);
        playing(b);
        View panel = PlayNavigationView.getAwaitView(view);
        idle(1100);
        // Once b, the last item, ends, the await panel appears.
        assertEquals(View.VISIBLE, panel.getVisibility());
        // This click replays b and hides the panel.
        click(R.style.Base_TextAppearance_AppCompat_Widget_DropDownItem);
        playing(b);
        assertEquals(View.GONE, panel.getVisibility());
        idle(1100);
        // This one starts a, the first item, after the end of the list.
        click(R.style.Base_Theme_AppCompat_CompactMenu);
        playing(a);
        idle(1100);
        playing(b);
        idle(1100);
        RecyclerView list = activity.findViewById(R.style.Base_TextAppearance_AppCompat_SearchResult);
        // The list is checked only once its adapter exists and holds both items.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        frames();
        // findViewHolderForAdapterPosition needs a laid-out list, which frames() provided.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        playing(a);
    }

    @Test
    public void theSlidePanelPlaysATappedRowAndItsSubtitleSwitchAndStyleChangeTheCaption() throws Exception {
        // With display from left off, the caption must be centred horizontally.
        SubtitleSettings.setDisplayFromLeft(false);
        VideoDetailItem a = video("a.mp4", 50000), b = video("b.mp4", 40000);
        open(Arrays.asList(a, b), 0);
        playing(a);
        click(R.style.Base_ThemeOverlay_AppCompat_Dark);
        frames();
        ((RecyclerView) activity.findViewById(R.id.play_slide_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        playing(b);
        click(R.style.Base_ThemeOverlay_AppCompat_ActionBar);
        frames();
        // The .srt shares b's base name and sits beside b, and is written only after b started
        // playing.
        try (FileOutputStream out = new FileOutputStream(tmp.newFile("b.srt"))) {
            out.write("1\n00:00:00,000 --> 00:01:00,000\nHello\n".getBytes());
        }
        ((CompoundButton) activity.findViewById(R.id.play_slide_subtitle)).setChecked(true);
        TextView caption = PlayNavigationView.getCaptionView(view);
        // Turning the switch on loads the file; the caption shows once it has been read.
        await(() -> caption.getVisibility() == View.VISIBLE);
        assertTrue(SubtitleSettings.isSubtitleOpen());
        idle(1000);
        // 1000 ms lies in the line's 0 to 60 s span.
        assertEquals("Hello", caption.getText().toString());
        assertEquals(Gravity.CENTER_HORIZONTAL, caption.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        click(R.style.Base_ThemeOverlay_AppCompat_ActionBar);
        click(R.id.play_slide_style_entry);
        idle(600);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play_slide_style).getVisibility());
        click(R.style.TextAppearance_AppCompat_Body1);
        click(R.style.TextAppearance_AppCompat);
        // Two style clicks are confirmed with OK, which must make the caption bold and move it.
        click(R.id.play_slide_style_ok);
        assertTrue(SubtitleSettings.isTextBold() && caption.getTypeface().getStyle() == Typeface.BOLD);
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, ((FrameLayout.LayoutParams) caption.getLayoutParams()).gravity);
        // The caption's bottom margin equals the height of the view under that id.
        assertEquals(activity.findViewById(R.style.Base_V7_Theme_AppCompat).getLayoutParams().height, ((FrameLayout.LayoutParams) caption.getLayoutParams()).bottomMargin);
        click(R.style.Base_ThemeOverlay_AppCompat_ActionBar);
        ((CompoundButton) activity.findViewById(R.id.play_slide_subtitle)).setChecked(false);
        idle(0);
        // Turning the switch off hides the caption again.
        assertEquals(View.GONE, caption.getVisibility());
    }

    /** A subtitle file of each format beside the video: its line from 1 s to 3 s; an unusable one or another name's, none. */
    @Test
    public void theSubtitleFileBesideTheVideoShowsItsLineWhileItLasts() throws Exception {
        SubtitleSettings.setSubtitleOpen(true);
        // Pairs of extension and file body; mixed case in the extensions checks that matching
        // ignores case, and the last pair is a one-character file.
        String[] files = {"srt", "00:00:01,000 --> 00:00:03,000\nHi\nYo\n",
            "VTT", "WEBVTT\n\n00:01.000 --> 00:03.000\nHi\nYo\n",
            "ass", "[Events]\nFormat: Start, End, Text\nDialogue: 0:00:01.00,0:00:03.00,Hi\\NYo\n",
            "SMI", "<SAMI><SYNC Start=1000><P>Hi<br>Yo<SYNC Start=3000><P>&nbsp;",
            "ttml", "<tt><body><p begin='1s' end='3s'>Hi<br/>Yo</p></body></tt>",
            "SCC", "Scenarist_SCC V1.0\n00:00:01:00\t9420 9452 4869 9470 596f 942f\n00:00:03:00\t942c\n",
            "stl", "\0\0\0STL25.01" + "\0".repeat(1013) + "\0\0\0\u00ff\0\0\0\1\0\0\0\3\0\0\0\0Hi\u008aYo" + "\0".repeat(107),
            "srt", "x"};
        for (int i = 0; i < files.length; i += 2) {
            // Names step by two letters, a, c, e and so on, so every video and subtitle file name
            // is new.
            String name = "" + (char) ('a' + i);
            // 14 is the eighth pair, the unusable "x" file.
            boolean bad = i == 14;
            VideoDetailItem v = video(name + ".mp4", 5000);
            try (FileOutputStream out = new FileOutputStream(tmp.newFile(name + "." + files[i]))) {
                // ISO-8859-1 writes each char as one byte, so the escapes in the binary body go
                // out unchanged.
                out.write(files[i + 1].getBytes(StandardCharsets.ISO_8859_1));
            }
            // A new activity for each file; the fields now point at it.
            open(Arrays.asList(v), 0);
            TextView caption = PlayNavigationView.getCaptionView(view);
            // For the unusable file nothing shows, so the wait is for a log line under the
            // CaptionManager tag instead.
            await(() -> bad ? !ShadowLog.getLogsForTag("CaptionManager").isEmpty() : caption.getVisibility() == View.VISIBLE);
            playing(v);
            // 2000 ms falls inside the 1 s to 3 s span.
            idle(2000);
            assertEquals(files[i], bad ? "" : "Hi\nYo", caption.getText().toString());
            // At 4000 ms the span is over and the text is empty, while a good caption view stays
            // visible.
            idle(2000);
            assertEquals(files[i], "", caption.getText().toString());
            assertEquals(bad ? View.GONE : View.VISIBLE, caption.getVisibility());
            // An unusable subtitle file must not stop playback.
            assertTrue(player().isPlaying());
        }
        // zq.srt holds a valid body but only ends with the name q.
        try (FileOutputStream out = new FileOutputStream(tmp.newFile("zq.srt"))) {
            out.write(files[1].getBytes(StandardCharsets.ISO_8859_1));
        }
        // A lookup for q.mp4 must not take zq.srt; only a file with the same base name counts.
        assertNull(CaptionManager.factory.create("test").getCaptionByName("q.mp4"));
    }

    @Test
    public void callsBroadcastsAndExitPauseResumeToggleAndClose() throws Exception {
        VideoDetailItem a = video("a.mp4", 50000);
        open(Arrays.asList(a), 0);
        playing(a);
        // Setting the call state on the shadow notifies listeners registered with the telephony
        // service.
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        // A ringing call pauses and a return to idle resumes.
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        idle(0);
        assertFalse(player().isPlaying());
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle(0);
        assertTrue(player().isPlaying());
        // The toggle broadcast pauses, and a play/pause media key resumes.
        app.sendBroadcast(new Intent("splay.action.media.PLAY_TOGGLE"));
        idle(0);
        assertFalse(player().isPlaying());
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
        idle(0);
        assertTrue(player().isPlaying());
        // Audio becoming noisy pauses.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        idle(0);
        assertFalse(player().isPlaying());
        // The exit broadcast is sent locally, not app-wide, and closes the player.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.ushareit.action.EXIT_SELF"));
        idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVideosSizeTurnsTheScreenWhenAutoRotateIsOnElseLaysItOut() throws Exception {
        VideoDetailItem a = video("a.mp4", 50000);
        open(Arrays.asList(a), 0);
        playing(a);
        // The player's own size listener is read from the MediaPlayer by reflection, so calling it
        // stands for the decoder reporting a size.
        MediaPlayer.OnVideoSizeChangedListener size = ReflectionHelpers.getField(player().getPlayer(), "mOnVideoSizeChangedListener");
        // 720 by 1280 is taller than wide, and with auto-rotate on the activity requests portrait.
        size.onVideoSizeChanged(player().getPlayer(), 720, 1280);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        PlayerSettings.setAutoRotate(false);
        size.onVideoSizeChanged(player().getPlayer(), 1280, 720);
        // With auto-rotate off, a wide video leaves the orientation as it was.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        int width = ScreenSize.getInstance(activity).screenWidth;
        // Instead the view is sized to the screen width at the video's aspect; a 1080 wide screen
        // gives 1080 * 720 / 1280 = 607 after integer division.
        assertEquals(width * 720 / 1280, PlayNavigationView.getScaleController(view).getView().getLayoutParams().height);
    }

    @Test
    public void theHandlerSeeksNeitherWhileLockedNorWhileStopped() throws Exception {
        VideoDetailItem a = video("a.mp4", 50000);
        open(Arrays.asList(a), 0);
        playing(a);
        PlayNavigationView.getControlBar(view).toggleLock();
        // While locked, the same message that seeks to 30000 when playing leaves the position
        // alone.
        PlayNavigationView.sendMessage(view, 11, false, 30000);
        idle(0);
        assertTrue(player().getCurrentPosition() < 30000);
        PlayNavigationView.getControlBar(view).toggleLock();
        PlayNavigationView.getPlayStatus(view).setPaused();
        // While paused it is ignored too.
        PlayNavigationView.sendMessage(view, 11, false, 30000);
        idle(0);
        assertTrue(player().getCurrentPosition() < 30000);
        PlayNavigationView.getPlayStatus(view).setPlaying();
        PlayNavigationView.sendMessage(view, 11, false, 30000);
        idle(0);
        // Only when playing, with no lock, does it move the position to 30000.
        assertTrue(player().getCurrentPosition() >= 30000);
    }

    @Test
    public void thePlaylistWrapsForNextAndPreviousButAdvanceStopsAtTheEnd() {
        List<PlayableItem> items = new ArrayList<>();
        for (String id : new String[]{"1", "2", "3"}) {
            VideoDetailItem item = new VideoDetailItem();
            item.id = id;
            items.add(item);
        }
        Playlist playlist = new Playlist();
        // A new, empty playlist already reports hasNext.
        assertTrue(playlist.hasNext());
        playlist.setPlaylist(items, items.get(2));
        // Current is item 3; next wraps to the first and previous gives the second, so neither
        // call moves the current item.
        assertEquals(items.get(0), playlist.getNext());
        assertEquals(items.get(1), playlist.getPrevious());
        assertFalse(playlist.hasNext());
        // At the end advance(false) stays on the last item.
        assertEquals(items.get(2), playlist.advance(false));
        playlist.selectCurrent(items.get(0));
        // From the first item, previous wraps round to the last.
        assertEquals(items.get(2), playlist.getPrevious());
        assertEquals(items.get(1), playlist.advance(false));
        // Lookup is by id, not by position.
        assertEquals(items.get(1), playlist.findItem("2"));
    }

    @Test
    public void playStatusIsOneStateWithAPinIndependentOfIt() {
        PlayStatus status = new PlayStatus(5);
        // A new status is none of idle, playing or paused.
        assertFalse(status.isIdle() || status.isPlaying() || status.isPaused());
        status.setPinned(true);
        status.setPlaying();
        // The pin is separate from the state, so setting playing keeps it.
        assertTrue(status.isPlaying() && status.isPinned() && !status.isPaused());
        status.setPaused();
        // Switching to paused replaces playing but leaves the pin set.
        assertTrue(status.isPaused() && status.isPinned());
        assertEquals("2", status.toString());
    }
}
