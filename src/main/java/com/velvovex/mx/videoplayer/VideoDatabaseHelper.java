/*
 * Opens one shared SQLite database file with a videodetail table of per-video records and a
 * videoFolder table of folder counts, at schema version 2. getInstance gives every caller the same
 * helper. onCreate builds both tables, and onUpgrade steps one version at a time, so each case
 * applies only the change that leads on from its version.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VideoDatabaseHelper extends SQLiteOpenHelper {

    private SQLiteDatabase database = null;
    public static final int CURRENT_VERSION = 2;

    private static VideoDatabaseHelper instance;

    /**
     * Synchronized so two threads can't each build a helper. The context from the first call is
     * the one used.
     */
    public static synchronized VideoDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new VideoDatabaseHelper(context);
        }
        return instance;
    }

    private VideoDatabaseHelper(Context context) {
        super(context, "playit.db", null, CURRENT_VERSION);
    }

    @Override
    public synchronized void close() {
        super.close();
        if (database != null && database.isOpen()) {
            database.close();
            database = null;
        }
    }

    public void onCreate(SQLiteDatabase db) {
        Logger.debug("DB.PlayDatabase", "sqlite onCreate()");
        // IF NOT EXISTS keeps a repeated create from failing on a table that is already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS videodetail(" +
                " _id TEXT" +
                ", file_name TEXT" +
                ", file_path TEXT" +
                ", thumbnail_path TEXT" +
                ", has_thumbnail TEXT" +
                ", album_id INTEGER" +
                ", album_name TEXT" +
                ", video_duration LONG" +
                ", video_size LONG" +
                ", modify_date LONG" +
                ", his_play_status TEXT" +
                ",his_play_time LONG" +
                ", his_play_progress LONG" +
                ", is_like TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS videoFolder(" +
                " _id TEXT" +
                ", file_name TEXT" +
                ", video_count LONG)");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Walks each version from oldVersion up to newVersion - 1. Going from 1 to 2 runs case 1
        // once and adds is_like, and any other step does nothing.
        for (int i = oldVersion; i < newVersion; i++){
            switch (i) {
                case 1: {
                    db.execSQL("ALTER TABLE videodetail ADD COLUMN is_like TEXT");
                    break;
                }
                default:
                    break;
            }
        }
        Logger.debug("DB.PlayDatabase", "sqlite onUpgrade()");
    }

}
