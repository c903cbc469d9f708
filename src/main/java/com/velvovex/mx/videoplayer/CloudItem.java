package com.velvovex.mx.videoplayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A media file that a cloud feed describes: its path, name, size, date and thumbnail.
 */
public abstract class CloudItem {
    protected String filePath;
    protected String fileName;
    protected long size;
    protected long dateModified;
    protected String thumbnailPath;
    protected boolean hasThumbnail;

    /** Reads the item from its feed entry through parseJson. */
    protected CloudItem(JSONObject json) throws JSONException {
        parseJson(json);
    }

    /** Reads the fields from the item's stored values. */
    protected void readFromPrefs(ItemDataSource ds) {
        filePath = ds.getString("path");
        fileName = ds.getString("name");
        size = ds.getLong("size", 0L);
        dateModified = ds.getLong("date", 0L);
        thumbnailPath = ds.getString("thumbnail");
        hasThumbnail = thumbnailPath != null;
    }

    /** Reads the fields from the item's feed entry; path and name are required. */
    protected void parseJson(JSONObject json) throws JSONException {
        filePath = json.getString("path");
        fileName = json.getString("name");
        size = json.optLong("size");
        dateModified = json.optLong("date");
        thumbnailPath = json.optString("thumbnail", null);
        hasThumbnail = thumbnailPath != null;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public long getSize() {
        return size;
    }

    public long getDateModified() {
        return dateModified;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public boolean hasThumbnail() {
        return hasThumbnail;
    }
}
