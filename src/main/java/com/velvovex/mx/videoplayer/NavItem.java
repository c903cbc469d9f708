/*
 * Describes one navigation entry, built either from a JSON object or from resource IDs for
 * built-in entries. It exposes the entry's id, resources, group, action type and visibility.
 */
package com.velvovex.mx.videoplayer;

import org.json.JSONException;
import org.json.JSONObject;

public class NavItem {
    private int actionType;
    private String actionParam;
    /**
     * Records which constructor built the entry: false for JSON, true for the built-in one.
     */
    private boolean fromCode = false;
    private int group;
    private String icon;
    private int iconRes;
    private String id;
    private boolean selected = false;
    private String name;
    private int titleRes;
    private boolean visible = true;

    /**
     * Only "id" is required, and getString throws JSONException when it is missing. An absent
     * name, icon or action_param becomes an empty string, and a missing action_type becomes -1.
     * Group, iconRes and titleRes stay 0, and visible stays true.
     */
    public NavItem(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getString("id");
        if (jsonObject.has("name")) {
            this.name = jsonObject.getString("name");
        } else {
            this.name = "";
        }
        if (jsonObject.has("icon")) {
            this.icon = jsonObject.getString("icon");
        } else {
            this.icon = "";
        }
        if (jsonObject.has("action_param")) {
            this.actionParam = jsonObject.getString("action_param");
        } else {
            this.actionParam = "";
        }
        if (jsonObject.has("action_type")) {
            this.actionType = jsonObject.getInt("action_type");
        } else {
            this.actionType = -1;
        }
        this.fromCode = false;
    }

    /**
     * A built-in entry: the text name, icon name and action parameter stay null.
     */
    public NavItem(String id, int iconRes, int titleRes, int group, int actionType, boolean visible) {
        this.id = id;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.group = group;
        this.actionType = actionType;
        this.visible = visible;
        this.fromCode = true;
    }

    public String getId() {
        return this.id;
    }

    public int getIconRes() {
        return this.iconRes;
    }

    public int getTitleRes() {
        return this.titleRes;
    }

    public int getGroup() {
        return this.group;
    }

    public int getActionType() {
        return this.actionType;
    }

    public boolean isVisible() {
        return this.visible;
    }
}
