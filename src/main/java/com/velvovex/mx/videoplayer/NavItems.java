package com.velvovex.mx.videoplayer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The array order is the menu order. Group 1 holds the first five entries and group 2 the last
 * four.
 */
public class NavItems {
    private static NavItem[] items = new NavItem[]{new NavItem("navi_id_player", 2130837685, 2131034210, 1, 20, true), new NavItem("navi_id_subtitle", 2130837688, 2131034213, 1, 21, true), new NavItem("navi_id_history", 2130837682, 2131034209, 1, 22, true), new NavItem("navi_id_favorite", 2130837684, 2131034301, 1, 24, true), new NavItem("navi_id_invite", 2130837683, 2131034130, 1, 23, true), new NavItem("navi_id_rate", 2130837686, 2131034211, 2, 52, true), new NavItem("navi_id_version", 2130837689, 2131034214, 2, 55, true), new NavItem("navi_id_setting", 2130837687, 2131034212, 2, 54, true), new NavItem("navi_id_about", 2130837681, 2131034208, 2, 53, true)};

    /**
     * Builds a new list on each call, so callers may change it. The context is not used. Every
     * built-in entry is visible, so all nine come back.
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
