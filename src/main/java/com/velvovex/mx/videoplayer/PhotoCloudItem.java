/*
 * Photo cloud item that attaches an ItemDetail to the base photo item, rebuilt from whichever
 * source the item is loaded from, JSON or a stored data source.
 */
package com.velvovex.mx.videoplayer;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoCloudItem extends BasePhotoItem implements ItemDetailProvider {

    protected ItemDetail detail;

    public PhotoCloudItem(JSONObject json) throws JSONException {
        super(json);
    }

    protected void initDetail(ItemDataSource ds) {
        detail = new ItemDetail(ds);
    }

    protected void initDetail(JSONObject json) throws JSONException {
        detail = new ItemDetail(json);
    }

    @Override
    public ItemDetail getDetail() {
        return detail;
    }

    /**
     * The superclass reads its own fields before detail is created from the same source. No detail
     * exists until a load hook has run.
     */
    @Override
    protected void readFromPrefs(ItemDataSource ds) {
        super.readFromPrefs(ds);
        initDetail(ds);
    }

    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        super.parseJson(json);
        initDetail(json);
    }
}
