/*
 * Robolectric tests of the media layer over files in a temporary folder. setUp makes Camera/b.mp4,
 * Camera/A.mp4, Movies/1.mkv and a subtitle file. Most tests run MediaLibrary.scan first, then
 * check the history's video list, the folder counts, VIEW intent handling, thumbnails, name
 * sorting and deletion. Items are looked up by the string hash code of their path, so a lookup
 * finds only what the last scan or delete left in the history.
 */
package com.velvovex.mx.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.android.providers.media.MediaProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The media data: scan, history and favourites, VIEW intents, thumbnails, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class MediaDataTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    /**
     * Sizes 10, 20 and 30 with durations of 4, 5 and 6 s. The capital in A.mp4 and the digit in
     * 1.mkv test the case-blind, digits-first name sort.
     */
    private File b, a, one;
    private final HistoryManager history = HistoryManager.getInstance();
    private final MediaLibrary library = MediaLibrary.getInstance();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestMedia.reset(tmp.getRoot());
        b = video("Camera/b.mp4", 10, 4000);
        a = video("Camera/A.mp4", 20, 5000);
        one = video("Movies/1.mkv", 30, 6000);
        // The subtitle beside 1.mkv must not count: Movies still reports 1 video.
        tmp.newFile("Movies/1.srt");
    }

    private File video(String name, int size, long duration) throws IOException {
        return TestMedia.video(tmp.getRoot(), name, size, duration);
    }

    private VideoDetailItem item(File file) {
        // Keyed by the decimal string of the path's hashCode, so a hash of -123 gives "-123"; null
        // when the video is not in the library.
        return history.findById("" + file.getPath().hashCode());
    }

    private List<String> folders() {
        List<String> names = new ArrayList<>();
        for (VideoDetailItem folder : FolderRepository.getInstance().getFolders()) {
            // Folders are VideoDetailItems whose fileName is the folder name and albumCount the
            // video count. They are sorted here so assertions do not rely on repository order.
            names.add(folder.fileName + " " + folder.albumCount);
        }
        Collections.sort(names);
        return names;
    }

    @Test
    public void scanFillsVideosAndFoldersAndKeepsHistory() {
        library.scan(CloudItemType.VIDEO);
        assertEquals(3, history.getVideoItems().size());
        assertEquals(Arrays.asList("Camera 2", "Movies 1"), folders());
        VideoDetailItem video = item(one);
        assertEquals("1.mkv", video.fileName);
        assertEquals("Movies", video.albumName);
        assertEquals(30, video.size);
        assertEquals(6000, video.duration);
        // The modified time is kept to whole seconds: 1234567 ms is stored as 1234000.
        assertEquals(one.lastModified() / 1000 * 1000, video.dateModified);
        assertEquals(2, history.getVideosInFolder("" + item(a).albumId).size());
        assertTrue(StoredSettings.getLastScanTime() > 0);

        // The selected flag and play time saved to history survive a rescan, which rebuilds the
        // items.
        video.selected = true;
        history.saveHistory(video);
        library.scan(CloudItemType.VIDEO);
        assertTrue(item(one).selected);
        assertEquals(video.hisPlayTime, item(one).hisPlayTime);
    }

    @Test
    public void historyIsNewestFirstAndFavouritesStayAfterClear() throws Exception {
        library.scan(CloudItemType.VIDEO);
        history.saveHistory(item(a));
        // The 5 ms gap gives the two saves distinct times, so newest-first puts b before A.
        Thread.sleep(5);
        VideoDetailItem liked = item(b);
        liked.selected = true;
        history.saveHistory(liked);
        assertEquals(Arrays.asList("b.mp4", "A.mp4"), names(history.getHistory()));
        assertEquals(Arrays.asList("b.mp4"), names(history.getFavorites()));
        // Clearing empties the history but keeps selected items as favourites.
        history.clear();
        assertTrue(history.getHistory().isEmpty());
        assertEquals(Arrays.asList("b.mp4"), names(history.getFavorites()));
    }

    private static List<String> names(List<VideoDetailItem> items) {
        List<String> names = new ArrayList<>();
        for (VideoDetailItem item : items) {
            names.add(item.fileName);
        }
        return names;
    }

    @Test
    public void viewIntentsWithPathAndContentUriGiveTheVideo() {
        GlobalScanHelper helper = GlobalScanHelper.getInstance();
        Intent file = new Intent(Intent.ACTION_VIEW, Uri.fromFile(a));
        assertTrue(helper.isViewIntent(file));
        assertEquals(a.getPath(), helper.itemFromIntent(app, file).filePath);

        long id;
        // The store's _id for 1.mkv is read by its path, so the content URI points at a real row;
        // duration then comes from that row.
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, "_data = ?", new String[]{one.getPath()}, null)) {
            cursor.moveToFirst();
            id = cursor.getLong(0);
        }
        Intent content = new Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id));
        VideoDetailItem video = helper.itemFromIntent(app, content);
        assertEquals(one.getPath(), video.filePath);
        assertEquals(6000, video.duration);
    }

    @Test
    public void displayThumbnailFillsTheViewAndClearCacheEmpties() throws Exception {
        ImageView view = new ImageView(app);
        // The view gets a 64 pixel size before the load. The placeholder is set at once, and the
        // loop polls up to 100 times 20 ms for the real image.
        view.layout(0, 0, 64, 64);
        VideoDetailItem video = new VideoDetailItem();
        video.filePath = a.getPath();
        ThumbnailLoader loader = ThumbnailLoader.getInstance();
        loader.displayThumbnail(app, view, video, 0, android.R.drawable.ic_media_play);
        Drawable placeholder = view.getDrawable();
        for (int i = 0; i < 100 && view.getDrawable() == placeholder; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(view.getDrawable() != placeholder && view.getDrawable() != null);

        // A cache entry is added so clearCache is seen to empty a non-empty cache.
        loader.bitmapCache.put("A.mp4", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        loader.clearCache();
        assertTrue(loader.bitmapCache.isEmpty());
    }

    @Test
    public void aThumbnailGoesOnlyToTheRequestItWasLoadedFor() throws Exception {
        List<Integer> ids = new ArrayList<>();
        TabItem row = new TabItem(), other = new TabItem();
        row.position = 1;
        other.position = 3;
        VideoDetailItem video = new VideoDetailItem();
        video.filePath = a.getPath();
        video.fileName = a.getName();
        // The row's position changes from 1 to 2 after its request, so its result is dropped. The
        // other request still matches position 3 and alone is delivered.
        ThumbnailLoader.getInstance().loadThumbnail(app, row, video, (id, bitmap) -> ids.add(id));
        row.position = 2;
        ThumbnailLoader.getInstance().loadThumbnail(app, other, video, (id, bitmap) -> ids.add(id));
        for (int i = 0; i < 100 && ids.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList(3), ids);
    }

    @Test
    public void sortKeysPutDigitsFirstThenNamesIgnoringCase() {
        library.scan(CloudItemType.VIDEO);
        List<VideoDetailItem> videos = history.getVideoItems();
        // Digits sort first, then letters ignoring case: 1.mkv, A.mp4, b.mp4. A digit start gives
        // sort letter "#", and b gives upper case "B".
        Collections.sort(videos, VideoSortUtils.byNameComparator());
        assertEquals(Arrays.asList("1.mkv", "A.mp4", "b.mp4"), names(videos));
        assertEquals("#", videos.get(0).getSortLetter());
        assertEquals("B", videos.get(2).getSortLetter());
    }

    @Test
    public void deletingVideosRecountsTheirFolder() {
        library.scan(CloudItemType.VIDEO);
        // Each delete recounts its folder: Camera falls to 1, then disappears once empty.
        history.deleteVideo(item(a));
        assertEquals(Arrays.asList("Camera 1", "Movies 1"), folders());
        history.deleteVideo(item(b));
        assertEquals(Arrays.asList("Movies 1"), folders());
    }

    @Test
    public void aMissingFileLeavesTheLibraryAndItsEmptyFolder() {
        List<String> changes = new ArrayList<>();
        library.scan(CloudItemType.VIDEO);
        one.delete();
        // Adding a listener reports the missing file at once as DELETE Movies. The video and its
        // now empty folder leave the library, and a VIEW intent for the file gives null.
        library.addChangeListener((type, folder) -> changes.add(type + " " + folder.fileName));
        assertEquals(Arrays.asList("DELETE Movies"), changes);
        assertNull(item(one));
        assertEquals(Arrays.asList("Camera 2"), folders());
        assertNull(GlobalScanHelper.getInstance().itemFromIntent(app, new Intent(Intent.ACTION_VIEW, Uri.fromFile(one))));
    }

    @Test
    public void anEmptyStoreGivesNoVideosOrFolders() {
        // Points the store at a folder that is never created; the scan then finds nothing but
        // still records its time.
        System.setProperty(MediaProvider.FOLDER, new File(tmp.getRoot(), "none").getPath());
        library.scan(CloudItemType.VIDEO);
        assertTrue(history.getVideoItems().isEmpty());
        assertTrue(folders().isEmpty());
        assertTrue(StoredSettings.getLastScanTime() > 0);
    }
}
