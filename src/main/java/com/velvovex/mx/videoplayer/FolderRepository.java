/*
 * Reads and writes the videoFolder table through HistoryManager's shared writable database, using
 * one lazily created instance. All queries use the column order id, name, count. That shared order
 * lets read also turn HistoryManager's grouped album query into folder items. save updates a row
 * by id and inserts only when no row matched.
 */
package com.velvovex.mx.videoplayer;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The folders of the library (table videoFolder): album id, name and video count.
 */
public class FolderRepository {
    static final String TABLE = "videoFolder";

    private static FolderRepository instance;

    /**
     * Synchronized so that two threads calling it at once cannot create two instances.
     */
    public static synchronized FolderRepository getInstance() {
        if (instance == null) {
            instance = new FolderRepository();
        }
        return instance;
    }

    public List<VideoDetailItem> getFolders() {
        // A null selection returns every folder row.
        return query(null, null);
    }

    /**
     * The folder of an album id, or null.
     */
    public VideoDetailItem getFolder(String albumId) {
        List<VideoDetailItem> folders = query("_id = ?", new String[]{albumId});
        // Only the first matching row is returned.
        return folders.isEmpty() ? null : folders.get(0);
    }

    public synchronized void save(VideoDetailItem folder) {
        ContentValues values = new ContentValues();
        values.put("_id", folder.id);
        values.put("file_name", folder.fileName);
        values.put("video_count", folder.albumCount);
        SQLiteDatabase db = HistoryManager.database();
        // update returns the number of rows changed; 0 means no folder has this id, so a new row
        // is inserted.
        if (db.update(TABLE, values, "_id = ?", new String[]{folder.id}) == 0) {
            db.insert(TABLE, null, values);
        }
    }

    private List<VideoDetailItem> query(String selection, String[] args) {
        return read(HistoryManager.database().query(TABLE, new String[]{"_id", "file_name", "video_count"},
                selection, args, null, null, null));
    }

    /**
     * The folders of a cursor whose columns are album id, name and count; the cursor is closed.
     */
    static List<VideoDetailItem> read(Cursor rows) {
        List<VideoDetailItem> folders = new ArrayList<>();
        // Try-with-resources closes the cursor even when reading a row throws.
        try (Cursor cursor = rows) {
            while (cursor.moveToNext()) {
                VideoDetailItem folder = new VideoDetailItem();
                folder.id = cursor.getString(0);
                folder.fileName = cursor.getString(1);
                // The third column becomes albumCount whether it comes from video_count or from
                // COUNT(*).
                folder.albumCount = cursor.getInt(2);
                folders.add(folder);
            }
        }
        return folders;
    }
}
