/*
 * Exercises the settings screens, the rating dialog with its overlay guide and the About screen
 * under Robolectric, and also SubtitleSettings and SubtitleStyle called directly. Screens are
 * built with buildActivity(...).setup(); helpers pull the content fragment, tap a row and answer
 * its confirm dialog, or touch one star of a rating bar. Work that finishes off the main thread is
 * awaited by polling, with a real sleep between main looper drains. Player settings are checked by
 * reflection over three parallel arrays that pair each setter suffix with the reader that must
 * report it and the row that toggles it. Caption styles are compared as one string of six fields.
 */
package com.velvovex.mx.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.draretra.installer.pureteam.AdsSettingFB;
import com.velvovex.mx.videoplayer.about.AboutActivity;
import com.velvovex.mx.videoplayer.rate.RateGuideView;
import com.velvovex.mx.videoplayer.settings.playset.PlaysetActivity;
import com.velvovex.mx.videoplayer.settings.regular.RegularSetActivity;
import com.velvovex.mx.videoplayer.settings.subtitle.SubsetActivitity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The settings part: player, general and subtitle settings, the rating dialog and its guide, the
 * About screen, and the rules of the subtitle settings and the caption style.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static void idle() {
        // Runs tasks already due without moving the virtual clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the workers run until the condition holds (or 2 s pass). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 10 ms.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    private static <T extends BaseFragment> T content(BaseActivity screen) {
        // The caller picks T by assignment; a fragment of another type fails with
        // ClassCastException there, and a missing one gives null.
        return (T) screen.getSupportFragmentManager().findFragmentById(R.style.Base_TextAppearance_AppCompat_Medium);
    }

    /** Taps the row, then the dialog's button (OK or cancel); returns the dialog's view. */
    private static View ask(BaseActivity screen, int row, String tag, int button) {
        screen.findViewById(row).performClick();
        // The dialog fragment is committed asynchronously, so the looper is drained before looking
        // it up by tag.
        idle();
        View dialog = ((ConfirmDialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getView();
        // The button is clicked but the looper is not drained, so the caller drains or awaits as
        // needed.
        dialog.findViewById(button).performClick();
        return dialog;
    }

    private static String style(SubtitleStyle s) {
        // Order is bold, italic, underline, size, colour, align, space-separated; the defaults
        // give "false false false 2 5 12".
        return s.isTextBold() + " " + s.isTextItalic() + " " + s.isTextUnderline() + " " + s.getTextSize() + " "
                + s.getTextColor() + " " + s.getLayoutAlign();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A touch on the given star (1 to 5) of a laid-out rating bar. */
    private static void rate(View bar, int star) {
        // x is the centre of the chosen star: on a 500 px bar, star 3 is at 500 * 2.5 / 5 = 250; y
        // is 1 and meta state 0.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() * (star - 0.5f) / 5, 1, 0));
    }

    private static RatingDialog showRating(BaseActivity host) {
        // The dialog fragment is committed under the tag "grade", which is read back after a
        // drain; null if it was not shown.
        RatingDialogLauncher.show(host, "from_sidebar");
        idle();
        return (RatingDialog) host.getSupportFragmentManager().findFragmentByTag("grade");
    }

    private static int guides() {
        Context app = RuntimeEnvironment.getApplication();
        int count = 0;
        // Counts guide views added through the window manager, so an overlay guide is seen even
        // though it sits in no activity.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            count += view instanceof RateGuideView ? 1 : 0;
        }
        return count;
    }

    /**
     * PLAY, PLAY_READERS and PLAY_ROWS are parallel arrays of 11: the same index names the setter
     * suffix, the reader and the row.
     */
    private static final String[] PLAY = {"AutoRotate", "ResumePlay", "AutoPlayNext", "KeepHistory",
            "IgnoreErrorMessage", "SearchForPosition", "DoubleTap", "Brightness", "Volume", "Forward", "Zoom"};
    private static final String[] PLAY_READERS = {"isOrientationSupported", "isResumePlay", "isAutoPlayNext",
            "isKeepHistory", "isIgnoreErrorMessage", "isHintGestureEnabled", "isDoubleTapEnabled",
            "canControlBrightness", "canControlVolume", "canControlProgress", "canControlZoom"};
    private static final int[] PLAY_ROWS = {R.style.TextAppearance_AppCompat_Menu,
            R.style.TextAppearance_AppCompat_SearchResult_Subtitle, R.style.TextAppearance_AppCompat_Small_Inverse,
            R.style.TextAppearance_AppCompat_Widget_Button_Colored, R.style.TextAppearance_AppCompat_Widget_PopupMenu_Header,
            R.style.TextAppearance_AppCompat_Title_Inverse, R.style.TextAppearance_AppCompat_Widget_ActionBar_Subtitle,
            R.style.TextAppearance_AppCompat_Widget_ActionBar_Title, R.style.TextAppearance_AppCompat_Widget_ActionMode_Subtitle,
            R.style.TextAppearance_AppCompat_Widget_ActionMode_Title, R.style.TextAppearance_AppCompat_Widget_Button};

    @Test
    public void playerSettingsShowTheStoredValuesAndARowTapStoresWhatTheReaderReads() throws Exception {
        for (String setting : PLAY) {
            // Every player setting is stored as false first, so each row starts unchecked.
            PlayerSettings.class.getMethod("set" + setting, boolean.class).invoke(null, false);
        }
        PlaysetActivity screen = Robolectric.buildActivity(PlaysetActivity.class).setup().get();
        // The progress dialog carries the loading message but is not showing, while another dialog
        // is.
        assertEquals("Loading...", shadowOf(AdsSettingFB.progress).getMessage());
        assertFalse(AdsSettingFB.progress.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(screen.getString(R.string.settings_play_title), text(screen.getWindow().getDecorView(), R.style.Platform_AppCompat));
        SettingsFragment page = content(screen);
        CompoundButton[] controls = {page.autoRotate, page.resumePlay, page.autoPlayNext, page.keepHistory,
                page.ignoreErrorMessage, page.searchForPosition, page.doubleTap, page.brightness, page.volume,
                page.forward, page.zoom};
        for (int i = 0; i < PLAY.length; i++) {
            assertFalse(PLAY[i], controls[i].isChecked());
            // A row tap must check its switch and store true where the reader finds it.
            screen.findViewById(PLAY_ROWS[i]).performClick();
            assertTrue(PLAY[i], controls[i].isChecked());
            assertTrue(PLAY[i], (Boolean) PlayerSettings.class.getMethod(PLAY_READERS[i]).invoke(null));
        }
        // A second tap on forward turns it off, and the seek gesture reader follows it.
        page.forward.performClick();
        assertFalse(PlayerSettings.isSeekGestureEnabled());
    }

    @Test
    public void generalSettingsStoreTheSwitchesAndClearHistoryThumbnailsAndSettingsAfterAsking() throws Exception {
        VideoDetailItem video = new VideoDetailItem();
        video.id = "1";
        // One history entry, one cached thumbnail and a non-default text size of 4 give the three
        // clear actions something to remove.
        HistoryManager.getInstance().saveHistory(video);
        ThumbnailLoader.getInstance().bitmapCache.put("a.mp4", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        SubtitleSettings.setTextSize(4);
        ActivityController<RegularSetActivity> controller = Robolectric.buildActivity(RegularSetActivity.class).setup();
        RegularSetActivity screen = controller.get();
        GeneralSettingsFragment page = content(screen);
        screen.findViewById(R.style.ThemeOverlay_AppCompat).performClick();
        screen.findViewById(R.style.ThemeOverlay_AppCompat_Dark_ActionBar).performClick();
        screen.findViewById(R.style.ThemeOverlay_AppCompat_Light).performClick();
        // After the three switch taps the stored values are false, false, true.
        assertEquals("false false true", PlayerSettings.isSupported() + " " + PlayerSettings.isCacheThumb() + " "
                + PlayerSettings.isDelSubFile());

        // Cancelling leaves the single history entry in place.
        ask(screen, R.style.Widget_AppCompat_ActionBar_TabBar, "clear_history", R.id.dialog_negative_button);
        assertEquals(1, HistoryManager.getInstance().getHistory().size());
        View dialog = ask(screen, R.style.Widget_AppCompat_ActionBar_TabBar, "clear_history", R.id.dialog_positive_button);
        assertEquals(screen.getString(R.string.clear_history_title), text(dialog, R.id.dialog_title));
        // Confirming shows the progress bar, which hides once clearing is done.
        assertEquals(View.VISIBLE, page.progressBar.getVisibility());
        await(() -> page.progressBar.getVisibility() == View.GONE);
        assertTrue(HistoryManager.getInstance().getHistory().isEmpty());

        ask(screen, R.style.Widget_AppCompat_ActionBar_TabView, "clear_thumb_cache", R.id.dialog_positive_button);
        // Clearing thumbnails empties the loader's in-memory cache.
        assertTrue(ThumbnailLoader.getInstance().bitmapCache.isEmpty());

        ask(screen, R.style.Widget_AppCompat_ActionButton_CloseMode, "reset_default", R.id.dialog_positive_button);
        // Reset brings the text size back to 2 and auto rescan on, and the switch follows once the
        // page refreshes.
        await(() -> PlayerSettings.isAutoRescan() && SubtitleSettings.getTextSize() == 2 && page.autoRescanSwitch.isChecked());
        assertEquals("true true false", page.autoRescanSwitch.isChecked() + " " + page.cacheThumbSwitch.isChecked() + " "
                + page.delSubFileSwitch.isChecked());
    }

    @Test
    public void subtitleDialogsSaveTheCaptionStyleOnOkAndLeaveItOnCancel() {
        SubsetActivitity screen = Robolectric.buildActivity(SubsetActivitity.class).setup().get();
        SubtitleSettingsFragment page = content(screen);
        // Display from left starts on, so one tap turns it off.
        assertTrue(page.displayFromLeftSwitch.isChecked());
        screen.findViewById(R.style.Widget_AppCompat_CompoundButton_CheckBox).performClick();
        assertFalse(SubtitleSettings.isDisplayFromLeft());

        // Cancel first, then OK, with the same four taps each time; if cancel had saved, the OK
        // pass would toggle bold back off.
        for (int button : new int[]{R.id.dialog_negative_button, R.id.dialog_positive_button}) {
            screen.findViewById(R.style.Widget_AppCompat_Button_Colored).performClick();
            idle();
            View text = page.styleFragment.getView();
            assertEquals(View.VISIBLE, text.findViewById(R.style.TextAppearance_AppCompat_Inverse).getVisibility());
            for (int id : new int[]{R.style.TextAppearance_AppCompat_Body1, R.style.TextAppearance_AppCompat_Button,
                    R.style.TextAppearance_AppCompat_Display4, R.style.TextAppearance_AppCompat_Medium}) {
                text.findViewById(id).performClick();
            }
            // Bold on swaps the button to its on drawable.
            assertEquals(R.drawable.subtitle_bold_on, shadowOf(text.findViewById(R.style.TextAppearance_AppCompat_Body1).getBackground()).getCreatedFromResId());
            assertEquals(View.GONE, text.findViewById(R.style.TextAppearance_AppCompat_Inverse).getVisibility());
            assertEquals(View.VISIBLE, text.findViewById(R.style.TextAppearance_AppCompat_Medium_Inverse).getVisibility());
            text.findViewById(button).performClick();
            idle();
        }
        // Bold and underline on, size 2 to 4, colour 5 to 8, align unchanged at 12.
        assertEquals("true false true 4 8 12", style(SubtitleSettings.loadCaptionStyle()));

        // The first choice is confirmed and the second cancelled, so only the first may be stored.
        for (int[] choice : new int[][]{{R.style.ExoMediaButton_Previous, R.id.dialog_positive_button},
                {R.style.TextAppearance_AppCompat, R.id.dialog_negative_button}}) {
            screen.findViewById(R.style.Widget_AppCompat_ButtonBar).performClick();
            idle();
            View layout = page.layoutFragment.getView();
            ((RadioButton) layout.findViewById(choice[0])).setChecked(true);
            layout.findViewById(choice[1]).performClick();
            idle();
        }
        // 11 is what the confirmed choice stores; the cancelled one did not overwrite it.
        assertEquals(11, SubtitleSettings.getLayoutAlign());
    }

    @Test
    public void aboutRowsCheckForUpdatesMailTheFeedbackOpenTheTermsPrivacyAndRatingAndBackCloses() {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        assertEquals("Version 1.0", text(root, R.id.about_version));
        screen.findViewById(R.style.Base_ThemeOverlay_AppCompat_Dialog).performClick();
        // Without an upgrade flag stored, the check reports the latest version in a toast.
        assertEquals(screen.getString(R.string.update_latest), ShadowToast.getTextOfLatestToast());
        // With the flag and a newer version stored in remote_config, the same row opens a dialog.
        new AppPreferences(screen, "remote_config").putLong("upgrade_flag", 1);
        new AppPreferences(screen, "remote_config").putLong("upgrade_new_verson", 2);
        screen.findViewById(R.style.Base_ThemeOverlay_AppCompat_Dialog).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        screen.findViewById(R.style.Base_V11_Theme_AppCompat_Dialog).performClick();
        Intent mail = shadowOf(screen).getNextStartedActivity();
        // Feedback opens a SENDTO intent to a mailto address.
        assertEquals(Intent.ACTION_SENDTO + " mailto:feedback@mail.example", mail.getAction() + " " + mail.getDataString());
        String[] actions = {"com.ushadfsdreit.action.WEB_CLIENT", "com.ushsdasareit.action.WEB_CLIENT"};
        int[] rows = {R.style.Base_V11_Theme_AppCompat_Light_Dialog, R.style.Base_V11_ThemeOverlay_AppCompat_Dialog};
        // Terms and privacy each start a web page activity, with their own action and the same url
        // extra.
        for (int i = 0; i < 2; i++) {
            screen.findViewById(rows[i]).performClick();
            Intent page = shadowOf(screen).getNextStartedActivity();
            assertEquals(actions[i] + " https://legal.example/privacy/", page.getAction() + " " + page.getStringExtra("url"));
        }
        screen.findViewById(R.style.Base_Theme_AppCompat_Light_Dialog_MinWidth).performClick();
        idle();
        // The rating row opens the rating dialog under the tag "grade".
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("grade"));
        screen.findViewById(R.style.Base_Widget_AppCompat_ProgressBar_Horizontal).performClick();
        // The last row finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ratingStarsSetTheHintFiveOpensTheStoreAndTheGuideFewerTheFeedbackPageCancelCloses() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Installing the store package lets the market intent name it as its target.
        shadowOf(host.getPackageManager()).installPackage(store);
        // Overlays are allowed, so the guide can add its window.
        ShadowSettings.setCanDrawOverlays(true);
        RatingDialog dialog = showRating(host);
        View root = dialog.getView();
        View bar = root.findViewById(R.style.Base_Widget_AppCompat_Light_PopupMenu);
        View submit = root.findViewById(R.style.Base_Widget_AppCompat_ListPopupWindow);
        assertEquals(host.getString(R.string.rate_hint), text(root, R.style.Base_Widget_AppCompat_Light_PopupMenu_Overflow));
        // Submit does nothing until a star is chosen.
        assertFalse(submit.isClickable());
        rate(bar, 3);
        // Three stars give the low hint and five the high one.
        assertEquals(host.getString(R.string.rate_hint_low), text(root, R.style.Base_Widget_AppCompat_Light_PopupMenu_Overflow));
        rate(bar, 5);
        assertEquals(host.getString(R.string.rate_hint_high), text(root, R.style.Base_Widget_AppCompat_Light_PopupMenu_Overflow));
        submit.performClick();
        idle();
        Intent market = shadowOf(host).getNextStartedActivity();
        assertEquals("market://details?id=com.velvovex.mx.videoplayer&referrer=utm_source%3DSPlayer%26utm_medium%3Dgrade_playit",
                market.getDataString());
        assertEquals("com.android.vending", market.getPackage());
        // A five-star submit opens the store page and dismisses the dialog.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("grade"));
        // With frame callbacks paused, the loop advances up to 30 × 100 ms until one guide view is
        // attached.
        ShadowChoreographer.setPaused(true);
        for (int i = 0; i < 30 && guides() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, guides());
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Once frames run again, 3 s later the guide is gone.
        assertEquals(0, guides());

        RateGuideView guide = new RateGuideView(host);
        guide.showGuide();
        assertEquals(1, guides());
        // A tap on a guide removes it at once.
        guide.performClick();
        assertEquals(0, guides());

        root = showRating(host).getView();
        rate(root.findViewById(R.style.Base_Widget_AppCompat_Light_PopupMenu), 2);
        root.findViewById(R.style.Base_Widget_AppCompat_ListPopupWindow).performClick();
        // Two stars send submit to the feedback page instead of the store.
        assertEquals("fb://page/YOUR_FACEBOOK_PAGE_ID", shadowOf(host).getNextStartedActivity().getDataString());

        root = showRating(host).getView();
        root.findViewById(R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse).performClick();
        idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("grade"));
        // Cancel closes the dialog without starting anything.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void subtitleSettingsDefaultUntilSavedAndClearAllBringsTheDefaultsBack() {
        // Nothing saved yet gives the defaults: no flags, size 2, colour 5, align 12, subtitles
        // off, display from left on.
        assertEquals("false false false 2 5 12", style(SubtitleSettings.loadCaptionStyle()));
        assertFalse(SubtitleSettings.isSubtitleOpen());
        assertTrue(SubtitleSettings.isDisplayFromLeft());
        SubtitleStyle saved = new SubtitleStyle();
        saved.setTextItalic(true);
        saved.setTextSize(4);
        saved.setTextColor(9);
        saved.setLayoutAlign(13);
        SubtitleSettings.saveCaptionStyle(saved);
        SubtitleSettings.setSubtitleOpen(true);
        SubtitleSettings.setDisplayFromLeft(false);
        assertEquals("false true false 4 9 13", style(SubtitleSettings.loadCaptionStyle()));
        // clearAll restores all three defaults, not only the style.
        SubtitleSettings.clearAll();
        assertEquals("false false false 2 5 12", style(SubtitleSettings.loadCaptionStyle()));
        assertFalse(SubtitleSettings.isSubtitleOpen());
        assertTrue(SubtitleSettings.isDisplayFromLeft());
    }

    @Test
    public void eachCaptionToggleFlipsItsOwnFlag() {
        SubtitleStyle style = new SubtitleStyle();
        style.toggleTextBold();
        // A new style has every number at 0; each toggle flips only its own flag.
        assertEquals("true false false 0 0 0", style(style));
        style.toggleTextItalic();
        style.toggleTextUnderline();
        // Bold flipped twice is back to false, while italic and underline were flipped once.
        style.toggleTextBold();
        assertEquals("false true true 0 0 0", style(style));
    }
}
