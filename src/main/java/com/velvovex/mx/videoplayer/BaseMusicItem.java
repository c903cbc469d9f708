/*
 * Song entry filled either from feed JSON or from stored values; each override first runs the
 * CloudItem step for the shared fields.
 */
package com.velvovex.mx.videoplayer;

import org.json.JSONException;
import org.json.JSONObject;

/** A cloud item that is a song: its artist, album and duration. */
public abstract class BaseMusicItem extends CloudItem {
    protected String artist;
    protected String album;
    protected long duration;

    public BaseMusicItem(JSONObject json) throws JSONException {
        super(json);
    }

    @Override
    protected void readFromPrefs(ItemDataSource ds) {
        super.readFromPrefs(ds);
        artist = ds.getString("artist");
        album = ds.getString("album");
        duration = ds.getLong("duration", 0L);
    }

    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        // All three keys are optional: a missing artist or album stays null and a missing duration
        // reads 0.
        super.parseJson(json);
        artist = json.optString("artist", null);
        album = json.optString("album", null);
        duration = json.optLong("duration");
    }
}
