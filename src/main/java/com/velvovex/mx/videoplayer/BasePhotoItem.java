/*
 * Photo entry whose pixel size comes from feed JSON or stored values, after the shared CloudItem
 * fields.
 */
package com.velvovex.mx.videoplayer;

import org.json.JSONException;
import org.json.JSONObject;

/** A cloud item that is a photo: its size in pixels. */
public abstract class BasePhotoItem extends CloudItem {
    protected int width;
    protected int height;

    public BasePhotoItem(JSONObject json) throws JSONException {
        super(json);
    }

    @Override
    protected void readFromPrefs(ItemDataSource ds) {
        super.readFromPrefs(ds);
        width = ds.getInt("width", 0);
        height = ds.getInt("height", 0);
    }

    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        super.parseJson(json);
        // A missing width or height reads 0, the same as the stored-value default.
        width = json.optInt("width");
        height = json.optInt("height");
    }
}
