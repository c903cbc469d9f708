/*
 * Maps rows of the videodetail table to VideoDetailItem and back, using a lazily created shared
 * instance and a writable database from VideoDatabaseHelper. Every read goes through query and
 * fromCursor in the fixed COLUMNS order. Every write goes through toValues, which adds the
 * thumbnail, history and favourite columns to the media columns from toMediaValues. History rows
 * are those with a play time above zero; favourites are those whose is_like text is "true".
 */
package com.velvovex.mx.videoplayer;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos of the library (table videodetail) with their play history and favourite flag.
 */
public class HistoryManager {
    static final String TABLE = "videodetail";
    private static final String[] COLUMNS = {"_id", "file_name", "file_path", "thumbnail_path", "has_thumbnail",
            "album_id", "album_name", "video_duration", "video_size", "modify_date", "his_play_status",
            "his_play_time", "his_play_progress", "is_like"};

    private static HistoryManager instance;

    public static synchronized HistoryManager getInstance() {
        if (instance == null) {
            instance = new HistoryManager();
        }
        return instance;
    }

    /**
     * Each call asks the helper for the writable database; FolderRepository uses it too.
     */
    static SQLiteDatabase database() {
        return VideoDatabaseHelper.getInstance(AppContext.getContext()).getWritableDatabase();
    }

    /**
     * Videos played or marked, the latest first.
     */
    public List<VideoDetailItem> getHistory() {
        // clear sets his_play_time to 0, which removes a video from this list; DESC puts the
        // largest millisecond stamp first.
        return query("his_play_time > 0", null, "his_play_time DESC");
    }

    public List<VideoDetailItem> getFavorites() {
        // is_like is stored as the text "true" or "false" by toValues, so it is matched as a
        // string.
        return query("is_like = ?", new String[]{"true"}, null);
    }

    public List<VideoDetailItem> getVideosInFolder(String albumId) {
        return query("album_id = ?", new String[]{albumId}, null);
    }

    public List<VideoDetailItem> getVideoItems() {
        return query(null, null, null);
    }

    public VideoDetailItem findById(String id) {
        List<VideoDetailItem> items = query("_id = ?", new String[]{id}, null);
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * One folder item per album that holds videos, with its name and count.
     */
    public List<VideoDetailItem> getAllFolders() {
        // The selected columns are in the order read expects: album id, name, count. For example,
        // three videos in album 7 give one item with id "7" and count 3.
        return FolderRepository.read(database().rawQuery("SELECT album_id, album_name, COUNT(*) FROM videodetail GROUP BY album_id", null));
    }

    /**
     * Writes the whole row of the video, its history and favourite flag included.
     */
    public synchronized void save(VideoDetailItem item) {
        ContentValues values = toValues(item);
        SQLiteDatabase db = database();
        // Same update-then-insert pattern as FolderRepository.save: when no row has this id, the
        // video is inserted.
        if (db.update(TABLE, values, "_id = ?", new String[]{item.id}) == 0) {
            db.insert(TABLE, null, values);
        }
    }

    /**
     * Stamps the video as played now and saves it, so it heads the history.
     */
    public void saveHistory(VideoDetailItem item) {
        // The time is stamped before saving, so the written row already sorts first in getHistory.
        item.hisPlayTime = System.currentTimeMillis();
        save(item);
    }

    /**
     * Drops the video's row and recounts its folder; a folder left empty is dropped too.
     */
    public synchronized void deleteVideo(VideoDetailItem item) {
        SQLiteDatabase db = database();
        // Concatenating with "" turns the int album id into text for the bind arguments.
        String albumId = "" + item.albumId;
        db.delete(TABLE, "_id = ?", new String[]{item.id});
        // The count is taken after the delete, so the removed video is not counted; a folder whose
        // last video was just deleted gets 0.
        db.execSQL("UPDATE videoFolder SET video_count = (SELECT COUNT(*) FROM videodetail WHERE album_id = ?) WHERE _id = ?",
                new Object[]{albumId, albumId});
        // The folder row is removed only when its recount is 0 or less.
        db.delete("videoFolder", "_id = ? AND video_count <= 0", new String[]{albumId});
    }

    /**
     * Forgets every video's play state, time and progress; favourites stay.
     */
    public synchronized void clear() {
        ContentValues values = new ContentValues();
        // is_like is not among these values, so favourites are unchanged; the null selection
        // updates every row.
        values.putNull("his_play_status");
        values.put("his_play_time", 0L);
        values.put("his_play_progress", 0L);
        database().update(TABLE, values, null, null);
    }

    private List<VideoDetailItem> query(String selection, String[] args, String orderBy) {
        List<VideoDetailItem> items = new ArrayList<>();
        // Try-with-resources closes the cursor once all rows are read or a read throws.
        try (Cursor cursor = database().query(TABLE, COLUMNS, selection, args, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                items.add(fromCursor(cursor));
            }
        }
        return items;
    }

    private static VideoDetailItem fromCursor(Cursor cursor) {
        VideoDetailItem item = new VideoDetailItem();
        item.id = cursor.getString(0);
        item.fileName = cursor.getString(1);
        item.filePath = cursor.getString(2);
        item.thumbnailPath = cursor.getString(3);
        // parseBoolean gives true only for the text "true" in any case, and false for null or
        // anything else.
        item.hasThumbnail = Boolean.parseBoolean(cursor.getString(4));
        item.albumId = cursor.getInt(5);
        item.albumName = cursor.getString(6);
        item.duration = cursor.getLong(7);
        item.size = cursor.getLong(8);
        item.dateModified = cursor.getLong(9);
        item.playState = cursor.getString(10);
        item.hisPlayTime = cursor.getLong(11);
        item.hisPlayProgress = cursor.getLong(12);
        // The is_like flag is kept in selected.
        item.selected = Boolean.parseBoolean(cursor.getString(13));
        item.computeSortKey();
        return item;
    }

    /**
     * The media columns of a video: what a scan of the media store writes.
     */
    static ContentValues toMediaValues(VideoDetailItem item) {
        // These columns exclude thumbnail, history and favourite, so an update with them leaves
        // those columns as they are.
        ContentValues values = new ContentValues();
        values.put("_id", item.id);
        values.put("file_name", item.fileName);
        values.put("file_path", item.filePath);
        values.put("album_id", item.albumId);
        values.put("album_name", item.albumName);
        values.put("video_duration", item.duration);
        values.put("video_size", item.size);
        values.put("modify_date", item.dateModified);
        return values;
    }

    private static ContentValues toValues(VideoDetailItem item) {
        ContentValues values = toMediaValues(item);
        values.put("thumbnail_path", item.thumbnailPath);
        // Booleans are stored as text so that fromCursor's parseBoolean reads them back.
        values.put("has_thumbnail", String.valueOf(item.hasThumbnail));
        values.put("his_play_status", item.playState);
        values.put("his_play_time", item.hisPlayTime);
        values.put("his_play_progress", item.hisPlayProgress);
        values.put("is_like", String.valueOf(item.selected));
        return values;
    }
}
