/*
 * Video entry read from feed JSON or stored values: each override runs the CloudItem step first,
 * then adds duration and album, which the getters expose.
 */
package com.velvovex.mx.videoplayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A cloud item that is a video: adds its duration and the album (folder) it belongs to.
 */
public abstract class BaseVideoItem extends CloudItem {
    protected long duration;
    protected int albumId;
    protected String albumName;

    /**
     * The CloudItem constructor already calls parseJson, so these fields are filled before this
     * body runs; a field initializer here would overwrite them.
     */
    public BaseVideoItem(JSONObject json) throws JSONException {
        super(json);
    }

    @Override
    protected void readFromPrefs(ItemDataSource ds) {
        super.readFromPrefs(ds);
        duration = ds.getLong("duration", 0L);
        albumId = ds.getInt("album_id", 0);
        albumName = ds.getString("album_name");
    }

    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        super.parseJson(json);
        // A missing duration or album_id reads 0, a missing album_name null.
        duration = json.optLong("duration");
        albumId = json.optInt("album_id");
        albumName = json.optString("album_name", null);
    }

    public long getDuration() {
        return duration;
    }

    public int getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }
}
