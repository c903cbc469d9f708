/*
 * Makes real video files in a temporary folder, opens MainActivity and the History, Favorite and
 * Search screens in Robolectric, and taps through rows, the item popup menu, the action bar and
 * the drawer. Results are read from the files on disk, HistoryManager records, started intents,
 * broadcasts and the rows on screen. Work runs on real threads while the main looper is paused, so
 * settle and await alternate real sleeps with advancing the looper clock. Popups are found as the
 * fragment under a fixed id, and rows through the VideoItemHolder tag on each direct child of the
 * RecyclerView.
 */
package com.velvovex.mx.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velvovex.mx.videoplayer.content.activity.FavoriteActivity;
import com.velvovex.mx.videoplayer.content.activity.HistoryActivity;
import com.velvovex.mx.videoplayer.content.activity.SearchActivity;
import com.velvovex.mx.videoplayer.content.video.VideoListView;
import com.velvovex.mx.videoplayer.edit.popupview.RenamePopupView;
import com.velvovex.mx.videoplayer.edit.popupview.DetailPopupView;
import com.velvovex.mx.videoplayer.edit.popupview.base.BaseDialogPopupView;
import com.velvovex.mx.videoplayer.edit.popupview.base.BasePopupView;
import com.velvovex.mx.videoplayer.main.MainActivity;
import com.velvovex.mx.videoplayer.play.PlayActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The item menu, edit mode, and the History, Favorite and Search screens, from the launcher's list
 * and the drawer, on videos the test makes; then the rules of rename, the delete broadcasts and
 * the sort comparators.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemsTest {
    /**
     * JUnit gives each test a fresh folder, and TestMedia.reset is pointed at it before any video
     * is made.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    private VideoListFragment list;
    private ActivityController<?> controller;
    /**
     * Videos made in setUp: a and b are in Camera, c is in Movies.
     */
    private File a, b, c;
    /**
     * A shared singleton. Records are looked up by id through stored(file).
     */
    private final HistoryManager history = HistoryManager.getInstance();

    /** A device's scanner calls back on a thread of its own. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] types,
                MediaScannerConnection.OnScanCompletedListener listener) {
            new Thread(() -> listener.onScanCompleted(paths[0], null)).start();
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestMedia.reset(tmp.getRoot());
        // Sizes are 10, 20 and 30 bytes and durations 4000, 5000 and 6000 ms. Modified times are
        // 3000, 1000 and 2000 s, so by date b is newest, then c, then a; by size c is largest,
        // then a, then b.
        b = video("Camera/b.mp4", 10, 4000, 3000);
        a = video("Camera/a.mp4", 20, 5000, 1000);
        c = video("Movies/c.mkv", 30, 6000, 2000);
        StoredSettings.setAgreeUserProtocol(app, true);
    }

    private File video(String name, int size, long duration, long modified) throws IOException {
        File file = TestMedia.video(tmp.getRoot(), name, size, duration);
        // setLastModified takes milliseconds, so the seconds given are multiplied by 1000.
        file.setLastModified(modified * 1000);
        return file;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds, about 10 s of real time and 50 s of looper time, before the last
        // check fails the test.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lets the workers and the main looper run for a second of the app's time. */
    private static void settle() throws InterruptedException {
        // Ten rounds of a 10 ms sleep and 100 ms of looper time give about 100 ms real and 1 s of
        // app time.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** A tap, however soon after the last one on the same view. */
    private static void click(View view) throws InterruptedException {
        view.setTag(R.style.Base_Theme_AppCompat_DialogWhenLarge, null);
        // performClick returns true only when the view has a click listener, so tapping a dead
        // view fails here; settle then runs what the click posted.
        assertTrue(view.performClick());
        settle();
    }

    private MainActivity main() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list fragment is kept in a field because page, the drawer and the edit-mode checks
        // all read it.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoListFragment) list = (VideoListFragment) f;
        }
        // The pages and their rows fill asynchronously, so this waits until the current page has
        // at least one row.
        await(() -> page() != null && rows(page()).getChildCount() > 0);
        return activity;
    }

    private VideoListView page() {
        // Each page view carries its page index as an Integer tag. The one matching the current
        // item is returned, or null while no page is attached yet.
        for (int i = 0; i < list.viewPager.getChildCount(); i++) {
            View v = list.viewPager.getChildAt(i);
            if ((Integer) v.getTag() == list.viewPager.getCurrentItem()) return (VideoListView) v;
        }
        return null;
    }

    private static RecyclerView rows(VideoListView view) {
        // Assumes the page's first child is its RecyclerView.
        return (RecyclerView) view.getChildAt(0);
    }

    private static List<VideoItemHolder> holders(VideoListView view) {
        List<VideoItemHolder> holders = new ArrayList<>();
        // views walks the whole tree, so the parent check keeps only direct children of the
        // RecyclerView, each tagged with its VideoItemHolder. Only rows that are laid out are
        // seen.
        for (View row : views(rows(view), new ArrayList<>())) {
            if (row.getParent() == rows(view)) holders.add((VideoItemHolder) row.getTag());
        }
        return holders;
    }

    /** The names the rows show, in order. */
    private static List<String> names(VideoListView view) {
        List<String> names = new ArrayList<>();
        for (VideoItemHolder holder : holders(view)) names.add(holder.titleText.getText().toString());
        return names;
    }

    private static VideoItemHolder row(VideoListView view, String name) {
        // A missing name gives indexOf -1, so get throws IndexOutOfBoundsException instead of
        // returning null.
        return holders(view).get(names(view).indexOf(name));
    }

    private static BasePopupView popup(FragmentActivity activity) {
        // Null when no popup is showing, which the tests use to check that a popup closed.
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.style.TextAppearance_AppCompat_Widget_Switch);
        return f == null ? null : ((PopupFragment) f).popup;
    }

    /** The row's more button, then the menu entry (0 play, 1 detail, 2 mark, 3 rename, 4 delete). */
    private static BasePopupView menu(FragmentActivity activity, VideoListView view, String name, int entry) throws InterruptedException {
        click(row(view, name).moreButton);
        // Menu entries are found by their Integer tag, not by their text.
        click(popup(activity).findViewWithTag(entry));
        return popup(activity);
    }

    private static void ok(FragmentActivity activity) throws InterruptedException {
        click(((BaseDialogPopupView) popup(activity)).okView);
    }

    /** Every view under root, depth first. */
    private static List<View> views(View root, List<View> into) {
        into.add(root);
        // The instanceof test comes before the cast in the loop condition, so a leaf view stops
        // the loop without a ClassCastException.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            views(((ViewGroup) root).getChildAt(i), into);
        }
        return into;
    }

    /** The texts shown under root. */
    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View view : views(root, new ArrayList<>())) {
            // Hidden text views are skipped, so a GONE label does not count as shown. find below
            // ignores visibility and returns the first match in depth-first order.
            if (view instanceof TextView && view.getVisibility() == View.VISIBLE) texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    private static View find(View root, String text) {
        for (View view : views(root, new ArrayList<>())) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        }
        return null;
    }

    /** Checks that the player was started on the named videos at the position, and returns them. */
    @SuppressWarnings("unchecked")
    private static List<VideoDetailItem> played(Activity from, int position, String source, String... names) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call checks the
        // next start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(position, intent.getIntExtra("play_video_position", -1));
        assertEquals(source, intent.getStringExtra("play_source"));
        // The play list travels as a String made by AppContext.serialize and is read back here.
        List<VideoDetailItem> items = (List<VideoDetailItem>) AppContext.deserialize(intent.getStringExtra("play_video_items"));
        assertEquals(Arrays.asList(names), names(items));
        return items;
    }

    /** Opens the drawer's entry and starts the screen it asks for. */
    private <T extends Activity> T drawer(Activity main, String entry, Class<T> type) throws InterruptedException {
        View view = find(list.navigationView, entry);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        click(view);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return screen(type, intent);
    }

    private <T extends Activity> T screen(Class<T> type, Intent intent) throws InterruptedException {
        // The controller is kept so that a test can drive the screen's lifecycle later, as the
        // favourite test does.
        controller = Robolectric.buildActivity(type, intent).setup();
        T activity = type.cast(controller.get());
        settle();
        return activity;
    }

    private VideoDetailItem stored(File file) {
        // Records are keyed by the decimal hashCode of the file path, so a renamed file has a new
        // key and the old key finds nothing.
        return history.findById("" + file.getPath().hashCode());
    }

    @Test
    public void menuPlaysTheItemAndListsItsDetails() throws Exception {
        MainActivity activity = main();
        menu(activity, page(), "a.mp4", 0);
        // Playing from the menu sends only that video, at position 0, and closes the popup.
        played(activity, 0, "ContentVideoList/menu info", "a.mp4");
        assertNull(popup(activity));

        DetailPopupView detail = (DetailPopupView) menu(activity, page(), "a.mp4", 1);
        // The detail list fills asynchronously, so this waits for more than three rows before
        // reading the texts.
        await(() -> DetailPopupView.getRecyclerView(detail).getChildCount() > 3);
        List<String> shown = texts(detail);
        // "20 B" comes from the 20-byte size and "00:00:05" from the 5000 ms duration.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("a.mp4", "Size", "20 B", "Duration", "00:00:05", "Mark", "Not marked")));
        assertTrue(shown.toString(), shown.contains(a.getPath()));
        ok(activity);
        assertNull(popup(activity));
    }

    @Test
    public void markStoresTheChosenState() throws Exception {
        MainActivity activity = main();
        BasePopupView mark = menu(activity, page(), "a.mp4", 2);
        ((RadioButton) find(mark, "Finished")).setChecked(true);
        ok(activity);
        assertEquals("Finished", stored(a).playState);
        assertTrue(((RadioButton) find(menu(activity, page(), "a.mp4", 2), "Finished")).isChecked());
    }

    @Test
    @Config(shadows = Scanner.class)
    public void renameRenamesTheFileAndTheRow() throws Exception {
        MainActivity activity = main();
        RenamePopupView rename = (RenamePopupView) menu(activity, page(), "a.mp4", 3);
        // The edit field holds the name without its extension. "z" becomes z.mp4, so the extension
        // is kept.
        assertEquals("a", RenamePopupView.getEditText(rename).getText().toString());
        RenamePopupView.getEditText(rename).setText("z");
        ok(activity);
        // With the Scanner shadow the scan completes on another thread, so the popup closes only
        // after that.
        await(() -> popup(activity) == null);
        File renamed = new File(a.getParentFile(), "z.mp4");
        assertTrue(renamed.exists() && !a.exists());
        assertEquals("z.mp4", stored(renamed).fileName);
        assertNull(stored(a));
        await(() -> names(page()).contains("z.mp4"));
        // The renamed video's folder still counts two videos: z.mp4 and b.mp4.
        assertEquals(2, FolderRepository.getInstance().getFolder("" + stored(renamed).albumId).albumCount);
    }

    @Test
    public void menuDeleteAsksThenRemovesTheFileRowAndTab() throws Exception {
        MainActivity activity = main();
        // Three pages before the delete. c is the only video in Movies, so removing it drops the
        // page count to 2.
        assertEquals(3, list.adapter.getCount());
        // Delete from the menu does not delete at once. It opens edit mode with the row checked,
        // and the right button then asks for confirmation listing c.mkv.
        menu(activity, page(), "c.mkv", 4);
        assertTrue(list.editMode);
        click(list.actionBar.getRightButton());
        assertTrue(texts(popup(activity)).contains("c.mkv"));
        ok(activity);
        await(() -> !list.editMode && names(page()).equals(Arrays.asList("b.mp4", "a.mp4")));
        assertFalse(c.exists());
        assertNull(stored(c));
        assertEquals(2, list.adapter.getCount());
    }

    @Test
    public void editModeCountsChecksAndLocksTheTabs() throws Exception {
        MainActivity activity = main();
        menu(activity, page(), "a.mp4", 4);
        click(row(page(), "b.mp4").itemView);
        // In edit mode, tapping a second row checks it, and every row shows its check icon.
        assertEquals("2 selected", list.actionBar.getTitleTextView().getText().toString());
        assertEquals(View.VISIBLE, row(page(), "c.mkv").checkIcon.getVisibility());
        // Tabs are locked in edit mode: tapping Movies leaves the pager on page 0.
        click(find(list.tabView, "Movies"));
        assertEquals(0, list.viewPager.getCurrentItem());

        click(list.actionBar.getLeftButton());
        assertFalse(list.editMode);
        assertEquals(View.GONE, row(page(), "c.mkv").checkIcon.getVisibility());
        click(find(list.tabView, "Movies"));
        assertEquals(2, list.viewPager.getCurrentItem());
        // Leaving edit mode with the left button deletes nothing.
        assertTrue(a.exists() && b.exists());

        menu(activity, page(), "c.mkv", 4);
        // Back leaves edit mode and does not finish the activity.
        activity.onBackPressed();
        assertFalse(list.editMode);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void historyListsPlayedNewestFirstAndItsTrashClearsIt() throws Exception {
        MainActivity main = main();
        history.saveHistory(stored(a));
        // The 5 ms gap gives c a later history time than a, so newest first lists c and then a.
        Thread.sleep(5);
        history.saveHistory(stored(c));
        HistoryActivity screen = drawer(main, "History", HistoryActivity.class);
        assertEquals(Arrays.asList("c.mkv", "a.mp4"), names(screen.videoList));
        click(row(screen.videoList, "a.mp4").itemView);
        // Tapping a plays the whole history list from a's position, which is 1.
        played(screen, 1, "History/item", "c.mkv", "a.mp4");

        // The right button clears the history; the empty view shows, and tapping its text finishes
        // the screen.
        click(screen.actionBar.getRightButton());
        assertTrue(history.getHistory().isEmpty());
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
        click(screen.emptyText);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void historyEditModeDeletesAndFinishesWhenEmpty() throws Exception {
        MainActivity main = main();
        history.saveHistory(stored(a));
        HistoryActivity screen = drawer(main, "History", HistoryActivity.class);
        menu(screen, screen.videoList, "a.mp4", 4);
        assertTrue(screen.editMode);
        // The back key leaves edit mode without finishing the screen.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(screen.editMode);
        assertFalse(screen.isFinishing());

        menu(screen, screen.videoList, "a.mp4", 4);
        click(screen.actionBar.getRightButton());
        ok(screen);
        // Deleting the only entry empties the list, and the screen finishes itself.
        await(screen::isFinishing);
        assertFalse(a.exists());
        assertNull(stored(a));
    }

    @Test
    public void favoriteDropsOneUnmarkedInThePlayer() throws Exception {
        MainActivity main = main();
        for (File file : new File[] {a, b}) {
            VideoDetailItem item = stored(file);
            // The selected flag is what puts an item on the Favorites screen.
            item.selected = true;
            history.saveHistory(item);
        }
        FavoriteActivity screen = drawer(main, "Favorites", FavoriteActivity.class);
        assertEquals(2, names(screen.videoList).size());
        click(row(screen.videoList, "a.mp4").itemView);
        // The position is a's index in whatever order the screen shows, so the check does not
        // depend on the favourites order.
        List<VideoDetailItem> playing = played(screen, names(screen.videoList).indexOf("a.mp4"), "Favorite/item",
                names(screen.videoList).toArray(new String[0]));
        VideoDetailItem unmarked = playing.get(names(screen.videoList).indexOf("a.mp4"));
        unmarked.selected = false;
        // Saves the item the player was handed, with its flag cleared.
        history.save(unmarked); // what the player does on its favourite button

        // Restarting the screen makes it read the favourites again; a is gone and only b stays.
        controller.pause().stop().restart().start().resume();
        await(() -> names(screen.videoList).equals(Arrays.asList("b.mp4")));
    }

    @Test
    public void searchFiltersThePageAsTheTextChanges() throws Exception {
        MainActivity main = main();
        click(VideoListView.searchViewOf(page()));
        Intent intent = shadowOf(main).getNextStartedActivity();
        SearchActivity screen = screen(SearchActivity.class, intent);
        // With no text yet, the search screen lists all three videos.
        assertEquals(Arrays.asList("b.mp4", "a.mp4", "c.mkv"), names(screen.videoList));

        // "MP4" matches both .mp4 files regardless of case, and "a" matches only a.mp4.
        screen.actionBar.getSearchEditText().setText("MP4");
        await(() -> names(screen.videoList).equals(Arrays.asList("b.mp4", "a.mp4")));
        screen.actionBar.getSearchEditText().setText("a");
        await(() -> names(screen.videoList).equals(Arrays.asList("a.mp4")));
        click(row(screen.videoList, "a.mp4").itemView);
        played(screen, 0, "Search/item", "a.mp4");

        // The right button empties the text, and the list goes back to all three videos.
        click(screen.actionBar.getRightButton());
        assertEquals("", screen.actionBar.getSearchEditText().getText().toString());
        await(() -> names(screen.videoList).size() == 3);
    }

    @Test
    public void renameChecksTheNameAndCountsItsLetters() throws Exception {
        MainActivity activity = main();
        RenamePopupView rename = (RenamePopupView) menu(activity, page(), "a.mp4", 3);
        TextView counter = RenamePopupView.getHintView(rename);
        // The counter shows the text length over a limit of 80. Two spaces count as 2, but OK
        // stays disabled for a blank name.
        assertEquals("1/80", counter.getText().toString());
        RenamePopupView.getEditText(rename).setText("  ");
        assertEquals("2/80", counter.getText().toString());
        assertFalse(rename.okView.isEnabled());
        // Ninety letters are cut to 80, and the name is accepted.
        RenamePopupView.getEditText(rename).setText(new String(new char[90]).replace('\0', 'n'));
        assertEquals("80/80", counter.getText().toString());
        assertTrue(rename.okView.isEnabled());

        // "B" would give b.mp4, which already exists in the folder, so the rename is refused with
        // a toast, OK is disabled and a.mp4 stays.
        RenamePopupView.getEditText(rename).setText("B");
        ok(activity);
        assertEquals("A video with this name already exists", ShadowToast.getTextOfLatestToast());
        assertFalse(rename.okView.isEnabled());
        assertTrue(a.exists());

        RenamePopupView.getEditText(rename).setText("y");
        // With the source file deleted before OK, the rename fails with a toast and the popup
        // stays open.
        assertTrue(a.delete());
        ok(activity);
        assertEquals("This video cannot be changed", ShadowToast.getTextOfLatestToast());
        assertEquals(rename, popup(activity));
    }

    @Test
    @Config(shadows = Scanner.class)
    public void renameTakesANameWithNoDotAsItIs() throws Exception {
        // Scans directly so that history holds the videos without opening MainActivity.
        MediaLibrary.getInstance().scan(CloudItemType.VIDEO);
        VideoDetailItem item = stored(a);
        // The stored name has no dot. Renaming it to "z" must give a file named z with no
        // extension added.
        item.fileName = "a";
        history.saveHistory(item);
        HistoryActivity screen = screen(HistoryActivity.class, new Intent(app, HistoryActivity.class));
        RenamePopupView.getEditText((RenamePopupView) menu(screen, screen.videoList, "a", 3)).setText("z");
        ok(screen);
        await(() -> popup(screen) == null);
        assertTrue(new File(a.getParentFile(), "z").exists());
    }

    @Test
    public void aRowUnderTheFolderHeaderRefreshesAndLeavesAsItself() throws Exception {
        // Twelve more videos in Other make the adapter show its folder header above the rows.
        for (int i = 0; i < 12; i++) video("Other/v" + i + ".mp4", 1, 1000, 100);
        main();
        ContentVideoAdapter adapter = page().getAdapter();
        assertTrue(adapter.isHeaderVisible());
        VideoDetailItem item = stored(a);
        item.fileName = "q.mp4";
        // refreshItem and deleteItem must find the row even though the header shifts positions;
        // the checks read the texts under the RecyclerView.
        adapter.refreshItem(item);
        await(() -> texts(rows(page())).contains("q.mp4"));
        adapter.deleteItem(item);
        await(() -> !texts(rows(page())).contains("q.mp4"));
    }

    @Test
    public void contentDeleteBroadcastsPauseThenTheTouchedFolders() throws Exception {
        MainActivity main = main();
        for (File file : new File[] {a, b, c}) {
            VideoDetailItem item = stored(file);
            item.selected = true;
            history.saveHistory(item);
        }
        // a shares its folder with b, and c is in Movies, so deleting a and c touches two folders.
        List<String> folders = Arrays.asList("" + stored(a).albumId, "" + stored(c).albumId);
        FavoriteActivity screen = drawer(main, "Favorites", FavoriteActivity.class);
        menu(screen, screen.videoList, "a.mp4", 4);
        click(row(screen.videoList, "c.mkv").itemView);
        click(screen.actionBar.getRightButton());
        // Cleared here so that only the broadcasts of the delete are counted.
        shadowOf(app).clearBroadcastIntents();
        ok(screen);
        await(() -> names(screen.videoList).equals(Arrays.asList("b.mp4")));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Exactly two broadcasts: the first has type 1, and the second has type 2 with the touched
        // folder ids as its extra.
        assertEquals(2, sent.size());
        assertEquals(1, sent.get(0).getIntExtra("type", -1));
        assertEquals(2, sent.get(1).getIntExtra("type", -1));
        // Compared as sets, so the order of the folder ids does not matter.
        assertEquals(new HashSet<>(folders), new HashSet<>((List<?>) sent.get(1).getSerializableExtra("extra")));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void sortComparatorsPutLargestAndNewestFirstAndKeepTiesInOrder() throws Exception {
        // d has the same size as a (20) and the same modified time (1000 s), so it ties with a
        // under both comparators.
        video("Movies/d.mp4", 20, 1000, 1000);
        MediaLibrary.getInstance().scan(CloudItemType.VIDEO);
        List<VideoDetailItem> videos = history.getVideoItems();
        List<VideoDetailItem> ties = new ArrayList<>(videos);
        ties.removeIf(item -> item.size != 20);
        // Comparator 3 puts the largest first: c (30), then the two 20-byte videos, then b (10).
        // Collections.sort is stable, so the tied pair keep the order in which getVideoItems
        // returned them.
        Collections.sort(videos, VideoSortUtils.getComparator(3));
        assertEquals(Arrays.asList("c.mkv", ties.get(0).fileName, ties.get(1).fileName, "b.mp4"), names(videos));
        // Comparator 4 puts the newest first: b (3000 s), then c (2000 s). a and d tie at 1000 s
        // and keep their order from the previous sort.
        Collections.sort(videos, VideoSortUtils.getComparator(4));
        assertEquals(Arrays.asList("b.mp4", "c.mkv", ties.get(0).fileName, ties.get(1).fileName), names(videos));
        // Sort key 0 has no comparator.
        assertNull(VideoSortUtils.getComparator(0));
    }

    /**
     * Reads the stored file names, not on-screen text, so videos that are not laid out are counted
     * too.
     */
    private static List<String> names(List<VideoDetailItem> videos) {
        List<String> names = new ArrayList<>();
        for (VideoDetailItem item : videos) names.add(item.fileName);
        return names;
    }
}
