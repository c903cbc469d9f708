/*
 * Robolectric tests drive the main activity end to end over video files created in a temporary
 * folder. Each test seeds videos through TestMedia, then starts the activity from its launch
 * intent with the agreement flag already stored. It then pumps the paused main looper while
 * background scans finish. Helpers find the list fragment, read tab titles from the tab strip, and
 * locate pager pages by their position tag. They also lay out a page's RecyclerView at a fixed
 * size so its rows are bound and can be inspected or tapped. Assertions read stored settings and
 * shadow-recorded intents, broadcasts, toasts and dialogs; until() polls a condition under a 10 s
 * wall-clock limit, and run() advances the UI clock by a set amount.
 */
package com.velvovex.mx.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.draretra.installer.pureteam.AdsExitConfig;
import com.draretra.installer.pureteam.AdsSettingFB;
import com.facebook.ads.R;
import com.velvovex.mx.videoplayer.content.video.VideoListView;
import com.velvovex.mx.videoplayer.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The launcher: start, splash, the video list with its tabs, toolbar and drawer, on videos made here. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * Each test gets a fresh root folder; setUp hands it to TestMedia.reset, and every file made
     * by video() is created under it.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    /**
     * start() replaces controller, activity and list on each call, so after a second start() these
     * fields refer only to the newest activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private VideoListFragment list;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Runs before any video() or start() call, so seeded media and the scan both see this
        // test's root.
        TestMedia.reset(tmp.getRoot());
    }

    /**
     * Duration is in milliseconds: 61000 shows as "00:01:01" in a row, and the scan test reads
     * 6000 back as 6000.
     */
    private File video(String name, int size, long duration) throws Exception {
        return TestMedia.video(tmp.getRoot(), name, size, duration);
    }

    /**
     * Two Camera videos and one Movies video give tabs All, Camera and Movies; sizes 20, 10 and 30
     * make the size order c, b, a, and the names make the name order a, b, c.
     */
    private void videos() throws Exception {
        video("Camera/b.mp4", 20, 5000);
        video("Camera/a.mp4", 10, 61000);
        video("Movies/c.mkv", 30, 6000);
    }

    private MainActivity start(boolean agreed) {
        // Stored before the build so the splash reads it during setup: false shows the agreement
        // controls, true hides the start button.
        StoredSettings.setAgreeUserProtocol(app, agreed);
        controller = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // setup() runs the activity through create, start and resume. The list fragment is taken
        // as the first fragment in the support manager, so the cast depends on nothing being added
        // before it.
        activity = controller.setup().get();
        list = (VideoListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        return activity;
    }

    /** Lets the worker threads finish and the UI clock run on, until done or 10 s of real time. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before the first pass, so an already true one returns at once.
        // Otherwise each pass sleeps 5 ms of real time for worker threads, then advances the main
        // looper by 100 ms so posted and delayed UI work runs.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void run(long ms) throws InterruptedException {
        // Steps of 100 ms, rounded up: run(6000) makes 60 steps and run(20) makes one. Worker
        // threads only get the 5 ms real sleeps, so about 300 ms of wall time for run(6000).
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void click(View view) {
        view.setTag(R.style.Base_Theme_AppCompat_DialogWhenLarge, null); // no debounce between test taps
        view.performClick();
    }

    private View find(int id) {
        return activity.findViewById(id);
    }

    private List<String> tabs() {
        List<String> titles = new ArrayList<>();
        // The tab view's first child is the strip with one TextView per tab in tab order, so the
        // titles come back as All followed by the folders.
        ViewGroup strip = (ViewGroup) ((ViewGroup) list.tabView).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    private VideoListView page(int position) {
        // Pages are matched on their Integer position tag, not their child index, because the
        // pager holds only the pages it has created. A page not yet made gives null, which the
        // until() conditions use to wait.
        for (int i = 0; i < list.viewPager.getChildCount(); i++) {
            if (list.viewPager.getChildAt(i).getTag().equals(position)) {
                return (VideoListView) list.viewPager.getChildAt(i);
            }
        }
        return null;
    }

    private List<String> names(int position) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data, not the bound rows, so the whole sorted list is seen,
        // including rows that were never laid out.
        for (VideoDetailItem item : page(position).getAdapter().getVideos()) {
            names.add(item.fileName);
        }
        return names;
    }

    /** The laid-out row of the page that shows the video's name. */
    private VideoItemHolder row(int position, String name) {
        // The page's first child is its RecyclerView. It is laid out first because nothing draws
        // in the test, so no rows would be bound otherwise. The result is null when no bound row
        // has that title, as happens before the scan ends.
        RecyclerView rows = laidOut((RecyclerView) page(position).getChildAt(0));
        for (int i = 0; i < rows.getChildCount(); i++) {
            VideoItemHolder holder = (VideoItemHolder) rows.getChildViewHolder(rows.getChildAt(i));
            if (holder.titleText != null && holder.titleText.getText().toString().equals(name)) {
                return holder;
            }
        }
        return null;
    }

    private static RecyclerView laidOut(RecyclerView rows) {
        // Exact 560 by 1200 sizes make the layout manager bind the rows that fit, without a
        // window.
        rows.measure(View.MeasureSpec.makeMeasureSpec(560, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 560, 1200);
        return rows;
    }

    private boolean flashGone() {
        // The splash counts as gone only once its view leaves the hierarchy; a hidden splash still
        // counts as present.
        return find(R.style.Platform_ThemeOverlay_AppCompat) == null;
    }

    private void popup(int item) {
        // Always acts on the newest popup. In the toolbar flow, the first pick opens a second menu
        // and the next popup() call picks inside that one.
        PopupWindow window = shadowOf(app).getLatestPopupWindow();
        click(((ViewGroup) window.getContentView()).getChildAt(item));
    }

    @Test
    public void startRecordsTheRunAndShowsTheSplashOverTheListAndTheInterstitial() throws Exception {
        start(false);
        // The first start must store a positive first-startup time, and the second launch below
        // must keep it.
        long first = StoredSettings.getFirstStartupTime(app);
        assertTrue(first > 0);
        assertEquals(1, StoredSettings.getStartAppCount());
        View flash = find(R.style.Platform_ThemeOverlay_AppCompat);
        ViewGroup frame = (ViewGroup) flash.getParent();
        // The splash is the frame's last child, so it is drawn above the list content at index 0.
        assertEquals(frame.getChildCount() - 1, frame.indexOfChild(flash));
        assertEquals(R.style.Base_Widget_AppCompat_Toolbar_Button_Navigation, frame.getChildAt(0).getId());
        // The interstitial progress dialog was shown during setup and is already closed once setup
        // returns.
        assertTrue(ShadowDialog.getShownDialogs().contains(AdsSettingFB.progress));
        assertFalse(AdsSettingFB.progress.isShowing());
        controller.newIntent(new Intent(app, MainActivity.class)); // not from the launcher
        // An intent that did not come from the launcher is logged under the "Stats" tag as an
        // unknown portal.
        assertTrue(ShadowLog.getLogsForTag("Stats").stream().anyMatch(l -> l.msg.equals("UF_PortalInfo: unknown_portal")));

        activity.finish();
        // A second launch in the same process: the count goes to 2 and the first-startup time
        // stays as it was.
        start(false);
        assertEquals(first, StoredSettings.getFirstStartupTime(app));
        assertEquals(2, StoredSettings.getStartAppCount());
        // The INSTALL_SHORTCUT broadcasts are counted over both launches; exactly one means only
        // the first run asks for the shortcut.
        int shortcuts = 0;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            shortcuts += "com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction()) ? 1 : 0;
        }
        assertEquals(1, shortcuts);
    }

    @Test
    public void theSplashAsksForAgreementFirstAndThenEndsByItself() throws Exception {
        start(false);
        View start = find(R.style.TextAppearance_AppCompat_Notification_Media);
        View check = find(R.style.TextAppearance_AppCompat_Notification_Time_Media);
        assertTrue(start.isEnabled());
        // Unticking the agreement box disables the start button, and a tap on it then records no
        // agreement.
        click(check);
        assertFalse(start.isEnabled());
        click(start);
        assertFalse(StoredSettings.hasAgreedUserProtocol(app));
        click(check);
        assertTrue(start.isEnabled());
        // Both policy links open the in-app browser activity with the same url extra.
        click(find(R.style.Widget_AppCompat_NotificationActionText));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("com.ushareit.browser.BrowserActivity", page.getComponent().getClassName());
        assertEquals("https://privacy.example/policy/", page.getStringExtra("url"));
        click(find(R.style.Widget_AppCompat_NotificationActionContainer));
        assertEquals("https://privacy.example/policy/", shadowOf(app).getNextStartedActivity().getStringExtra("url"));

        // With the box ticked again, start records the agreement, and the splash then removes
        // itself with no further input.
        click(start);
        assertTrue(StoredSettings.hasAgreedUserProtocol(app));
        until(this::flashGone);

        activity.finish();
        // Once agreement is stored, the start button is invisible, yet the splash still ends on
        // its own.
        start(true);
        assertEquals(View.INVISIBLE, find(R.style.TextAppearance_AppCompat_Notification_Media).getVisibility());
        until(this::flashGone);
    }

    @Test
    public void theListScansAndShowsFoldersAsTabsOverThePager() throws Exception {
        videos();
        start(true);
        // Three tabs means the scan is done: All plus one tab per folder.
        until(() -> tabs().size() == 3);
        assertTrue(StoredSettings.getLastScanTime() > 0);
        assertEquals(Arrays.asList("All", "Camera", "Movies"), tabs());
        assertEquals(3, page(0).getAdapter().getVideos().size());
        VideoItemHolder a = row(0, "a.mp4");
        assertEquals("00:01:01", a.durationText.getText().toString());
        // The row is found again on each poll because the thumbnail arrives later from a worker
        // and a new layout may rebind the holders.
        until(() -> ((ImageView) row(0, "a.mp4").thumbnail).getDrawable() != null);

        // Tab to pager: tapping the third tab moves the pager to page 2, which holds only the
        // Movies video.
        click(((ViewGroup) ((ViewGroup) list.tabView).getChildAt(0)).getChildAt(2));
        assertEquals(2, list.viewPager.getCurrentItem());
        assertEquals(Arrays.asList("c.mkv"), names(2));
        // Pager to tab: moving the pager selects the matching tab.
        list.viewPager.setCurrentItem(1);
        assertTrue(((ViewGroup) ((ViewGroup) list.tabView).getChildAt(0)).getChildAt(1).isSelected());
    }

    @Test
    public void theToolbarRescansPlaysAllSortsAndSwitchesTheLayout() throws Exception {
        start(true);
        // With no videos, the empty view shows and the pager is gone.
        until(() -> list.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.viewPager.getVisibility());
        // With activity checking on, a start of an intent that nothing resolves fails, so the
        // camera button falls back to a toast. With checking off, it starts a video capture
        // intent.
        shadowOf(app).checkActivities(true);
        click(find(R.style.Base_V21_ThemeOverlay_AppCompat_Dialog));
        assertEquals(activity.getString(2131034139), ShadowToast.getTextOfLatestToast());
        shadowOf(app).checkActivities(false);
        click(find(R.style.Base_V21_ThemeOverlay_AppCompat_Dialog));
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(app).getNextStartedActivity().getAction());

        videos();
        // The rescan button picks up the videos made after start and swaps the empty view for the
        // pager and tabs.
        click(find(R.style.Base_V12_Widget_AppCompat_EditText));
        until(() -> tabs().size() == 3 && page(0) != null);
        assertEquals(View.VISIBLE, list.viewPager.getVisibility());
        assertEquals(View.VISIBLE, list.tabView.getVisibility());
        assertEquals(View.GONE, list.emptyView.getVisibility());

        File c = new File(tmp.getRoot(), "Movies/c.mkv");
        // Play all begins at the last played video: the position extra indexes the serialized
        // list, and that entry must be c, with "all list" as the source.
        StoredSettings.setLastPlayVideoId(c.getPath());
        click(find(R.style.Base_V12_Widget_AppCompat_AutoCompleteTextView));
        Intent play = shadowOf(app).getNextStartedActivity();
        List<?> items = (List<?>) AppContext.deserialize(play.getStringExtra("play_video_items"));
        assertEquals(c.getPath(), ((VideoDetailItem) items.get(play.getIntExtra("play_video_position", -1))).filePath);
        assertEquals("all list", play.getStringExtra("play_source"));

        // By size, largest first: c (30), b (20), a (10), and sort type 3 is stored.
        click(find(R.style.Platform_Widget_AppCompat_Spinner));
        popup(0);
        popup(0);  // by size
        until(() -> names(0).equals(Arrays.asList("c.mkv", "b.mp4", "a.mp4")));
        assertEquals(3, StoredSettings.getMainPageSortType());
        click(find(R.style.Platform_Widget_AppCompat_Spinner));
        popup(0);
        popup(2);  // by name
        until(() -> names(0).equals(Arrays.asList("a.mp4", "b.mp4", "c.mkv")));
        click(find(R.style.Platform_Widget_AppCompat_Spinner));
        // The grid choice stores layout type 1 and swaps in a GridLayoutManager on the page at
        // once.
        popup(1);  // grid
        assertEquals(1, StoredSettings.getMainPageLayoutType());
        assertTrue(((RecyclerView) page(0).getChildAt(0)).getLayoutManager() instanceof GridLayoutManager);

        activity.finish();
        // After a restart, the stored name sort and grid layout are applied again.
        start(true);
        until(() -> page(0) != null);
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "c.mkv"), names(0));
        assertTrue(((RecyclerView) page(0).getChildAt(0)).getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void aRowTapPlaysThatPagesVideosFromThatRow() throws Exception {
        videos();
        start(true);
        // Page 1 is Camera, since the tabs run All, Camera, Movies.
        until(() -> page(1) != null);
        list.viewPager.setCurrentItem(1);
        List<String> camera = names(1);
        // Tapping the second Camera row plays only that page's two videos, from position 1, with
        // "item" as the source.
        click(row(1, camera.get(1)).itemView);
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(1, play.getIntExtra("play_video_position", -1));
        assertEquals(2, ((List<?>) AppContext.deserialize(play.getStringExtra("play_video_items"))).size());
        assertEquals("item", play.getStringExtra("play_source"));
    }

    @Test
    public void theDrawerOpensEachItemsScreen() throws Exception {
        start(true);
        until(this::flashGone);
        click(find(R.style.Base_Widget_AppCompat_ProgressBar_Horizontal));
        // The drawer must be settled before isDrawerOpen reports the end state.
        settle();
        assertTrue(list.drawerLayout.isDrawerOpen(GravityCompat.START));
        RecyclerView items = (RecyclerView) find(R.style.Base_TextAppearance_AppCompat_Widget_Button_Colored);
        assertEquals(9, items.getAdapter().getItemCount());
        // Item 3 shows a badge until its screen has been opened.
        assertEquals(View.VISIBLE, ((NavViewHolder) items.findViewHolderForAdapterPosition(3)).badge.getVisibility());
        // An entry with a dot is an activity class under the package prefix. The null and "grade"
        // entries must start no activity.
        String[] screens = {"settings.playset.PlaysetActivity", "settings.subtitle.SubsetActivitity",
                "content.activity.HistoryActivity", "content.activity.FavoriteActivity", null, "grade", null,
                "settings.regular.RegularSetActivity", "about.AboutActivity"};
        for (int i = 0; i < screens.length; i++) {
            // Re-laid out on every pass because each tap closes the drawer and may rebind the item
            // holders.
            click(laidOut(items).findViewHolderForAdapterPosition(i).itemView);
            settle();
            assertFalse(list.drawerLayout.isDrawerOpen(GravityCompat.START));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (screens[i] != null && screens[i].contains(".")) {
                assertEquals("com.velvovex.mx.videoplayer." + screens[i], next.getComponent().getClassName());
            } else {
                assertNull(next);
            }
        }
        // Items that start no activity add fragments instead; these tags must both be present
        // after the loop.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("bluetooth"));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("grade"));
        // Opening item 3 clears the stored red-point flag, and its badge is gone on the next
        // layout.
        assertFalse(StoredSettings.hasFavoriteRedPoint());
        assertEquals(View.GONE, ((NavViewHolder) laidOut(items).findViewHolderForAdapterPosition(3)).badge.getVisibility());
    }

    /** Lets the drawer's slide run to its end (nothing draws here to drive it). */
    private void settle() throws InterruptedException {
        // run(20) is one 100 ms step, so 40 rounds give the drawer 4 s of UI time. computeScroll
        // is called by hand because nothing draws.
        for (int i = 0; i < 40; i++) {
            list.drawerLayout.computeScroll();
            run(20);
        }
    }

    @Test
    public void mediaChangesRefreshTheListAfterTheirDelayUnlessPaused() throws Exception {
        videos();
        start(true);
        until(() -> tabs().size() == 3);
        // Lets the first scan's follow-up work run before the watch broadcasts start.
        run(1000);
        // Type 1 pauses refreshing: a store change made meanwhile still leaves 3 tabs after 6 s.
        sendWatch(1, null);
        video("Music/d.mp4", 5, 1000);
        app.getContentResolver().notifyChange(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null);
        run(6000);
        assertEquals(3, tabs().size());

        // Type 0 resumes, but a change is applied only after a delay: still 3 tabs after 4 s, then
        // the Music tab appears.
        sendWatch(0, null);
        app.getContentResolver().notifyChange(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null);
        run(4000);
        assertEquals(3, tabs().size());
        until(() -> tabs().contains("Music"));

        File b = new File(tmp.getRoot(), "Camera/b.mp4");
        // Items are keyed by the decimal string of their path's hashCode. Deleting b from history
        // and sending type 2 with its folder's id reloads Camera with only a.
        VideoDetailItem gone = HistoryManager.getInstance().findById("" + b.getPath().hashCode());
        HistoryManager.getInstance().deleteVideo(gone);
        sendWatch(2, new ArrayList<>(Arrays.asList("" + gone.albumId)));
        until(() -> page(1) != null && names(1).equals(Arrays.asList("a.mp4")));
        video("Camera/f.mp4", 5, 1000);
        app.getContentResolver().notifyChange(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null);
        until(() -> names(1).contains("f.mp4"));

        // Emptying a folder removes its tab after the next change.
        for (File file : new File(tmp.getRoot(), "Music").listFiles()) {
            file.delete();
        }
        app.getContentResolver().notifyChange(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null);
        until(() -> !tabs().contains("Music"));

        // With auto rescan off, a change is ignored: no Shows tab even after 6 s.
        PlayerSettings.setAutoRescan(false);
        video("Shows/e.mp4", 5, 1000);
        app.getContentResolver().notifyChange(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null);
        run(6000);
        assertFalse(tabs().contains("Shows"));
    }

    @Test
    public void videosThatArriveAfterAnEmptyStartShowWithTheirTabs() throws Exception {
        start(true);
        until(() -> list.emptyView.getVisibility() == View.VISIBLE);
        videos();
        app.getContentResolver().notifyChange(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null);
        // A change after an empty start fills the list and brings back the pager and tabs.
        until(() -> tabs().size() == 3);
        assertEquals(View.VISIBLE, list.viewPager.getVisibility());
        assertEquals(View.VISIBLE, list.tabView.getVisibility());
        assertEquals(View.GONE, list.emptyView.getVisibility());
    }

    @Test
    public void aStoreThatRefusesTheScanLeavesTheListEmpty() throws Exception {
        // The "media" provider is swapped for one whose every query throws. The scan must still
        // end with the progress bar hidden and the empty view shown.
        ShadowContentResolver.registerProviderInternal("media", new MediaProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
                throw new SecurityException("no storage permission");
            }
        });
        start(true);
        until(() -> list.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());
    }

    private void sendWatch(int type, ArrayList<String> extra) {
        // Type selects the action as the tests above use it; the extra list, when given, carries
        // folder ids.
        Intent watch = new Intent("com.ushareit.action.VIDEO_WATCH").putExtra("type", type);
        app.sendBroadcast(extra == null ? watch : watch.putExtra("extra", extra));
        // Runs the broadcast's receivers on the main looper before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backShowsTheExitAdWhoseExitFinishesAndLeavingClearsTheCaches() throws Exception {
        videos();
        start(true);
        // Waits for a bound thumbnail so the loader's cache has been used before the exit ad is
        // checked.
        until(() -> page(0) != null && row(0, "a.mp4") != null && row(0, "a.mp4").thumbnail.getDrawable() != null);
        assertTrue(AdsExitConfig.dialogExitNativeAds.nativeAd.isAdLoaded());
        // Back opens the exit ad dialog instead of finishing.
        activity.onBackPressed();
        assertTrue(AdsExitConfig.dialogExitNativeAds.isShowing());
        assertFalse(activity.isFinishing());
        // The exit button is looked up by resource name in the dialog, and tapping it finishes the
        // activity.
        click(AdsExitConfig.dialogExitNativeAds.findViewById(app.getResources().getIdentifier("btn_dialog_exit_ads", "id", app.getPackageName())));
        assertTrue(activity.isFinishing());
        // The cache is filled just before destroy, so an empty cache afterwards shows that
        // destroying the activity clears it.
        ThumbnailLoader.getInstance().bitmapCache.put("a.mp4", android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        controller.destroy();
        assertTrue(ThumbnailLoader.getInstance().bitmapCache.isEmpty());

        start(true);
        // A local EXIT_SELF broadcast finishes a freshly started activity.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.ushareit.action.EXIT_SELF"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
