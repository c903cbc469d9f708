/*
 * Cloud item for apps and games that adds an ItemDetail and a detail-source code to the base app
 * item, filling both whenever the item loads from JSON or from a stored data source.
 */
package com.velvovex.mx.videoplayer;

import org.json.JSONException;
import org.json.JSONObject;

public class AppCloudItem extends BaseAppItem implements ItemDetailProvider {
    
    /**
     * Defaults to 1 on both load paths when the stored value or the JSON key is absent.
     */
    public int detailSrc;
    protected ItemDetail detail;

    /**
     * Neither field has an initializer, so values assigned by the load hooks during the superclass
     * constructor are kept.
     */
    public AppCloudItem(JSONObject json) throws JSONException {
        super(json);
    }
    
    public AppCloudItem(CloudItemType type, JSONObject json) throws JSONException {
        super(type, json);        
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
    
    @Override
    protected void readFromPrefs(ItemDataSource ds) {
        super.readFromPrefs(ds);
        initDetail(ds);
        detailSrc = ds.getInt("detail_src", 1);        
    }

    @Override
    protected void parseJson(JSONObject json)
            throws JSONException {
        super.parseJson(json);
        initDetail(json);
        if (json.has("detail_src"))
            detailSrc = json.getInt("detail_src");
        else
            detailSrc = 1;
        
    }
}
