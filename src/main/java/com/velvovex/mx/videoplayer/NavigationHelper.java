/*
 * Static helper that runs the action for a chosen navigation item and logs it. Actions either
 * start a screen or run an in-place task.
 */
package com.velvovex.mx.videoplayer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.velvovex.mx.videoplayer.about.AboutActivity;
import com.velvovex.mx.videoplayer.settings.playset.PlaysetActivity;
import com.velvovex.mx.videoplayer.settings.regular.RegularSetActivity;
import com.velvovex.mx.videoplayer.settings.subtitle.SubsetActivitity;

public class NavigationHelper {
    /**
     * Null context or item does nothing. Otherwise the event is logged with the item id, even when
     * no screen could be started.
     */
    public static void navigate(Context context, NavItem navItem) {
        if (context == null || navItem == null) {
            return;
        }

        // Only the action type decides what happens, not the item id.
        startActionFor(context, navItem.getActionType());

        StatsSession.logEvent(context, "UF_NavigationAction", navItem.getId());
    }

    private static void startActionFor(Context context, int actionType) {
        Intent intent = null;
        switch (actionType) {
            case 20:
                intent = new Intent(context, PlaysetActivity.class);
                break;
            case 21:
                intent = new Intent(context, SubsetActivitity.class);
                break;
            case 23:
                // Action 23 requires the context to be a BaseActivity; any other context fails the
                // cast.
                TaskScheduler.execute(new InviteCallback((BaseActivity) context));
                break;
            case 24:
                // Action 24 only clears the red-point flag, so its badge disappears on the next
                // bind, and no screen opens.
                StoredSettings.setFavoriteRedPoint(false);
                break;
            case 52:
                RatingDialogLauncher.show(context, "from_sidebar");
                break;
            case 53:
                intent = new Intent(context, AboutActivity.class);
                break;
            case 54:
                intent = new Intent(context, RegularSetActivity.class);
                break;
        }
        // Types with no case, and cases that leave the intent null, start nothing.
        if (intent != null) {
            startSafely(context, intent);
        }
    }

    private static void startSafely(Context context, Intent intent) {
        // A missing target activity is caught, so navigation never throws for it.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
