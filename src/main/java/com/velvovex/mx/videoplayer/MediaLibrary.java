/*
 * Mirrors the platform media store's external videos into the app's video and folder tables and
 * reports folder changes to listeners. scan groups videos by bucket, rewrites both tables in one
 * transaction, then compares the new folders with the ones read beforehand. queryItem, getFilePath
 * and getDuration answer single lookups outside the scan.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The media library: scans the media store into videodetail and videoFolder, reports folder changes.
 */
public class MediaLibrary {
    /**
     * Cursor indexes in queryVideos follow this order: 0 path, 1 name, 2 size, 3 duration, 4
     * modified seconds, 5 bucket id, 6 bucket name.
     */
    private static final String[] VIDEO_COLUMNS = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};

    private static MediaLibrary instance;

    /**
     * Copy-on-write lets notifyListeners iterate while addChangeListener, which holds no lock,
     * adds a listener.
     */
    private final List<MediaChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized MediaLibrary getInstance() {
        if (instance == null) {
            instance = new MediaLibrary();
        }
        return instance;
    }

    /**
     * Reads the store's videos into videodetail (a video's history and favourite stay; videos gone
     * from the store go), rebuilds videoFolder from their buckets, records the scan time and tells
     * the listeners of each folder inserted, updated (count or name) or deleted.
     */
    public synchronized void scan(CloudItemType type) {
        // Any type other than VIDEO leaves everything untouched.
        if (type != CloudItemType.VIDEO) {
            return;
        }
        List<VideoDetailItem> videos = queryVideos(AppContext.getContext(), null, null);
        // Keyed by bucket id; the LinkedHashMap keeps first-seen order, which is also the event
        // order. Three videos in bucket 7 and one in bucket 9 give folder 7 with albumCount 3,
        // then folder 9 with 1.
        Map<String, VideoDetailItem> folders = new LinkedHashMap<>();
        for (VideoDetailItem video : videos) {
            VideoDetailItem folder = folders.get("" + video.albumId);
            if (folder == null) {
                folder = new VideoDetailItem();
                folder.id = "" + video.albumId;
                folder.fileName = video.albumName;
                folder.filePath = new File(video.filePath).getParent();
                folders.put(folder.id, folder);
            }
            folder.albumCount++;
        }
        // These are read before the transaction deletes the folder table, because the old folders
        // are the baseline for the events.
        Map<String, VideoDetailItem> oldFolders = new LinkedHashMap<>();
        for (VideoDetailItem folder : FolderRepository.getInstance().getFolders()) {
            oldFolders.put(folder.id, folder);
        }

        SQLiteDatabase db = HistoryManager.database();
        db.beginTransaction();
        try {
            Set<String> ids = new HashSet<>();
            for (VideoDetailItem video : videos) {
                ids.add(video.id);
                // Update first and insert only when no row matched, so no video is added twice.
                if (db.update(HistoryManager.TABLE, HistoryManager.toMediaValues(video), "_id = ?", new String[]{video.id}) == 0) {
                    db.insert(HistoryManager.TABLE, null, HistoryManager.toMediaValues(video));
                }
            }
            // Rows whose _id this scan did not see are deleted inside the same transaction.
            try (Cursor cursor = db.query(HistoryManager.TABLE, new String[]{"_id"}, null, null, null, null, null)) {
                while (cursor.moveToNext()) {
                    if (!ids.contains(cursor.getString(0))) {
                        db.delete(HistoryManager.TABLE, "_id = ?", new String[]{cursor.getString(0)});
                    }
                }
            }
            db.delete(FolderRepository.TABLE, null, null);
            for (VideoDetailItem folder : folders.values()) {
                FolderRepository.getInstance().save(folder);
            }
            // An exception before this line rolls back both tables and leaves scan, so no scan
            // time is stored and no event is sent.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        StoredSettings.setLastScanTime(System.currentTimeMillis());
        Logger.debug("CI.MediaLibrary", "scanned " + videos.size() + " videos in " + folders.size() + " folders");

        // A folder missing from the old map is an INSERT, and a changed count or name is an
        // UPDATE. remove leaves only vanished folders, and each is sent as DELETE. String.valueOf
        // keeps a null old name from throwing.
        for (VideoDetailItem folder : folders.values()) {
            VideoDetailItem old = oldFolders.remove(folder.id);
            if (old == null) {
                notifyListeners(MediaChangeType.INSERT, folder);
            } else if (old.albumCount != folder.albumCount || !String.valueOf(old.fileName).equals(folder.fileName)) {
                notifyListeners(MediaChangeType.UPDATE, folder);
            }
        }
        for (VideoDetailItem old : oldFolders.values()) {
            notifyListeners(MediaChangeType.DELETE, old);
        }
    }

    /**
     * Adds the listener once and rescans, so that it hears what changed in the store.
     */
    public void addChangeListener(MediaChangeListener listener) {
        // The same listener is kept only once, by equals, but each call still runs a full scan on
        // this thread.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        scan(CloudItemType.VIDEO);
    }

    private void notifyListeners(MediaChangeType type, VideoDetailItem folder) {
        for (MediaChangeListener listener : listeners) {
            listener.onMediaChanged(type, folder);
        }
    }

    /**
     * The duration in ms that the file's metadata gives, or 0.
     */
    public long getDuration(String path) {
        // The retriever is shared, so setting the source and reading the duration stay under its
        // lock, and no other caller can switch files between them.
        MetadataRetrieverCompat retriever = MetadataRetrieverCompat.getInstance();
        synchronized (retriever) {
            retriever.setDataSource(path);
            return retriever.extractLongMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION, 0L);
        }
    }

    /**
     * The path of a file URI, or the _data column that a content URI's provider gives (null if none).
     */
    public String getFilePath(Context context, Uri uri) {
        // Any other scheme, or none, returns the URI's path part.
        if (!"content".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            Logger.warn("CI.MediaLibrary", "no path for " + uri + ": " + e);
            return null;
        }
    }

    /**
     * The store's video at the path, or null.
     */
    public VideoDetailItem queryItem(Context context, String path) {
        if (path == null) {
            return null;
        }
        List<VideoDetailItem> items = queryVideos(context, MediaStore.Video.Media.DATA + " = ?", new String[]{path});
        return items.isEmpty() ? null : items.get(0);
    }

    private List<VideoDetailItem> queryVideos(Context context, String selection, String[] args) {
        List<VideoDetailItem> videos = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                VIDEO_COLUMNS, selection, args, null)) {
            while (cursor != null && cursor.moveToNext()) {
                VideoDetailItem video = new VideoDetailItem();
                video.filePath = cursor.getString(0);
                // The path's hashCode keeps the id fixed for a path across scans; paths with equal
                // hashes would share one id.
                video.id = "" + video.filePath.hashCode();
                video.fileName = cursor.getString(1);
                video.size = cursor.getLong(2);
                video.duration = cursor.getLong(3);
                // The store counts seconds; the app shows milliseconds.
                video.dateModified = cursor.getLong(4) * 1000L;
                video.albumId = cursor.getInt(5);
                // A null bucket name falls back to the parent directory's name.
                video.albumName = cursor.getString(6) != null ? cursor.getString(6)
                        : new File(video.filePath).getParentFile().getName();
                video.computeSortKey();
                videos.add(video);
            }
        }
        return videos;
    }
}
