/*
 * Static builders for the two popup menus: the main menu and the sort options.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PopupItemFactory {
    /**
     * Id 0 opens sorting and id 1 toggles the layout. These ids reach onItemSelected unchanged.
     */
    public static List<PopupItem> getSortItems(final Context context) {
        final ArrayList<PopupItem> actionItems = new ArrayList<PopupItem>();
        actionItems.add(new PopupItem(0,
                context.getResources().getString(R.string.popup_sort)));
        // When the stored layout type is 0 the row is labelled with the grid string, otherwise
        // with the list string.
        actionItems.add(new PopupItem(1,
                context.getResources().getString(StoredSettings.getMainPageLayoutType() == 0 ? R.string.layout_grid : R.string.layout_list)));
        return actionItems;
    }

    /**
     * Sort by size, date and name use ids 3, 4 and 5, kept apart from the main menu ids 0 and 1.
     */
    public static List<PopupItem> getActionItems(final Context context) {
        final ArrayList<PopupItem> actionItems = new ArrayList<PopupItem>();
        actionItems.add(new PopupItem(3,
                context.getResources().getString(R.string.sort_by_size)));
        actionItems.add(new PopupItem(4,
                context.getResources().getString(R.string.sort_by_date)));
        actionItems.add(new PopupItem(5,
                context.getResources().getString(R.string.sort_by_name)));
        return actionItems;
    }
}
