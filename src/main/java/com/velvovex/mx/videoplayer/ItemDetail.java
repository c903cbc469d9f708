package com.velvovex.mx.videoplayer;

import org.json.JSONException;
import org.json.JSONObject;

/** What a cloud item's detail page shows: its description and the page's url. */
public class ItemDetail {
    public final String description;
    public final String url;

    public ItemDetail(ItemDataSource ds) {
        description = ds.getString("description");
        url = ds.getString("detail_url");
    }

    public ItemDetail(JSONObject json) throws JSONException {
        description = json.optString("description", null);
        url = json.optString("detail_url", null);
    }
}
