/*
 * Builds a new list of the nine remote config key names, in a fixed order, on every call. Callers
 * may change their list without affecting anyone else's.
 */
package com.velvovex.mx.videoplayer;

import java.util.ArrayList;
import java.util.List;

public final class RemoteConfigKeys {
    public static List<String> getKeys() {
        final List<String> items = new ArrayList<String>();
        items.add("beyla_page_use");
        items.add("beyla_event_use");
        items.add("umeng_page_use");
        items.add("umeng_event_use");
        items.add("upgrade_flag");
        items.add("upgrade_new_verson");
        items.add("upgrade_new_description");
        items.add("upgrade_new_title");

        items.add("video_search_grade");
        return items;
    }
}
