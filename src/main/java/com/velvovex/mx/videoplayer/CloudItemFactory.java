/*
 * Builds the concrete cloud item for a JSON object according to its "type" string, giving callers
 * one entry point for every media kind.
 */
package com.velvovex.mx.videoplayer;

import org.json.JSONException;
import org.json.JSONObject;

public final class CloudItemFactory {
    public static CloudItem create(JSONObject json) throws JSONException {
        // A missing "type" key throws JSONException from getString before any item is built.
        CloudItemType type = CloudItemType.fromString(json.getString("type"));
        CloudItem item = null;
        switch (type) {
            case GAME:
            case APP:
                item = new AppCloudItem(type, json);
                break;
            case PHOTO:
                item = new PhotoCloudItem(json);
                break;
            case MUSIC:
                item = new MusicCloudItem(json);
                break;
            case VIDEO:
                item = new VideoCloudItem(json);
                break;
            // Any type without a case is logged and the method returns null, so callers must check
            // the result.
            default:
                CloudLog.warn("createCloudItem(): Unsupport type:"
                        + type.toString());
        }
        return item;
    }
}
