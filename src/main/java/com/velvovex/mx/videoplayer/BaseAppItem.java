/*
 * App or game entry filled either from a feed JSON object or from stored values; each override
 * runs the CloudItem step first, then reads package and version.
 */
package com.velvovex.mx.videoplayer;

import org.json.JSONException;
import org.json.JSONObject;

/** A cloud item that is an app or a game: its package and version. */
public abstract class BaseAppItem extends CloudItem {
    protected CloudItemType type;
    protected String packageName;
    protected int versionCode;
    protected String versionName;

    public BaseAppItem(JSONObject json) throws JSONException {
        this(CloudItemType.APP, json);
    }

    /**
     * The superclass constructor calls parseJson before this body runs, so type is still null
     * while parsing and is set only here.
     */
    public BaseAppItem(CloudItemType type, JSONObject json) throws JSONException {
        super(json);
        this.type = type;
    }

    @Override
    protected void readFromPrefs(ItemDataSource ds) {
        super.readFromPrefs(ds);
        packageName = ds.getString("package_name");
        versionCode = ds.getInt("version_code", 0);
        versionName = ds.getString("version_name");
    }

    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        super.parseJson(json);
        // getString throws when package_name is missing; a missing version_code reads 0 and a
        // missing version_name null.
        packageName = json.getString("package_name");
        versionCode = json.optInt("version_code");
        versionName = json.optString("version_name", null);
    }
}
