/*
 * Answers each query from a new in-memory table filled by walking the media.folder tree on that
 * call, unlike the platform's media store, which keeps a persistent database.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the device's media store (authority "media"): serves the files of the folder that
 * the system property "media.folder" names, read afresh on each query. external/video/media holds
 * its videos and external/file every file, with the store's columns that the app queries. Nothing
 * is written.
 */
public class MediaProvider extends ContentProvider {
    public static final String FOLDER = "media.folder";
    private static final String[] VIDEO_SUFFIXES = {".mp4", ".m4v", ".3gp", ".mkv", ".webm", ".avi", ".mov",
            ".flv", ".wmv", ".ts", ".mpg", ".mpeg", ".rmvb"};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        try {
            db.execSQL("CREATE TABLE files (_id INTEGER, _data TEXT, _display_name TEXT, _size INTEGER,"
                    + " date_modified INTEGER, duration INTEGER, bucket_id INTEGER, bucket_display_name TEXT,"
                    + " media_type INTEGER)");
            String folder = System.getProperty(FOLDER);
            if (folder != null && !folder.isEmpty()) {
                add(db, new File(folder));
            }
            List<String> segments = uri.getPathSegments();
            String where = selection == null ? "1" : "(" + selection + ")";
            if (segments.contains("video")) {
                where += " AND media_type = 3";
            }
            String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
            if (last.matches("\\d+")) {
                where += " AND _id = ?";
                List<String> all = new ArrayList<>(args == null ? Collections.<String>emptyList() : Arrays.asList(args));
                all.add(last);
                args = all.toArray(new String[0]);
            }
            return copy(db.query("files", projection, where, args, null, null, sortOrder));
        } finally {
            db.close();
        }
    }

    private static void add(SQLiteDatabase db, File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                add(db, child);
                continue;
            }
            String path = child.getAbsolutePath();
            String parent = child.getParentFile().getAbsolutePath();
            ContentValues values = new ContentValues();
            values.put("_id", path.hashCode() & 0x7fffffffL);
            values.put("_data", path);
            values.put("_display_name", child.getName());
            values.put("_size", child.length());
            values.put("date_modified", child.lastModified() / 1000);
            values.put("bucket_id", parent.toLowerCase(Locale.ROOT).hashCode());
            values.put("bucket_display_name", child.getParentFile().getName());
            boolean video = isVideo(child.getName());
            values.put("media_type", video ? 3 : 0);
            values.put("duration", video ? duration(path) : 0);
            db.insert("files", null, values);
        }
    }

    private static boolean isVideo(String name) {
        for (String suffix : VIDEO_SUFFIXES) {
            if (name.toLowerCase(Locale.ROOT).endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    private static long duration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static Cursor copy(Cursor cursor) {
        MatrixCursor result = new MatrixCursor(cursor.getColumnNames());
        while (cursor.moveToNext()) {
            Object[] row = new Object[cursor.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                int type = cursor.getType(i);
                row[i] = type == Cursor.FIELD_TYPE_INTEGER ? (Object) cursor.getLong(i)
                        : type == Cursor.FIELD_TYPE_NULL ? null : cursor.getString(i);
            }
            result.addRow(row);
        }
        cursor.close();
        return result;
    }

    @Override
    public String getType(Uri uri) {
        // Gives no MIME type for any URI, where the platform's media provider names the type of
        // its media URIs.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Stores nothing and returns null; delete and update below likewise change nothing and
        // report 0 rows, where the platform's provider writes to its database.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
