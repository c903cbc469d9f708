/*
 * Holds the fixed table of built-in navigation entries and returns the visible ones as a new list
 * in table order.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NavItems {
    /**
     * Nine entries in two groups, 1 and 2. Every one is built with visible set to true, so
     * getVisibleItems returns all nine. The action type codes pass unchanged into NavItem.
     */
    private static NavItem[] items = new NavItem[]{new NavItem("navi_id_player", R.drawable.nav_player, R.string.settings_play_title, 1, 20, true), new NavItem("navi_id_subtitle", R.drawable.nav_subtitle, R.string.settings_subtitle_title, 1, 21, true), new NavItem("navi_id_history", R.drawable.nav_history, R.string.nav_history, 1, 22, true), new NavItem("navi_id_favorite", R.drawable.nav_favorite, R.string.nav_favorite, 1, 24, true), new NavItem("navi_id_invite", R.drawable.nav_invite, R.string.nav_invite, 1, 23, true), new NavItem("navi_id_rate", R.drawable.nav_rate, R.string.nav_rate, 2, 52, true), new NavItem("navi_id_version", R.drawable.nav_version, R.string.nav_version, 2, 55, true), new NavItem("navi_id_setting", R.drawable.nav_setting, R.string.nav_settings, 2, 54, true), new NavItem("navi_id_about", R.drawable.nav_about, R.string.about_title, 2, 53, true)};

    /**
     * The list is new on each call, so a caller can add to it or remove from it without touching
     * the table.
     */
    public static List<NavItem> getVisibleItems(Context context) {
        List<NavItem> list = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            NavItem item = items[i];
            if (item.isVisible()) {
                list.add(item);
            }
        }
        return list;
    }
}
