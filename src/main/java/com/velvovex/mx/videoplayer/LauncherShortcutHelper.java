/*
 * Builds a launcher start intent for MainActivity and sends it inside the legacy install-shortcut
 * broadcast, with the app name and the launcher icon, but only when the stored shortcut flag reads
 * true.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.content.Intent;

import com.velvovex.mx.videoplayer.main.MainActivity;

public class LauncherShortcutHelper {
    public static void createLauncherShortcut(Context context){
        // The flag defaults to true, so the broadcast is sent unless false has been stored under
        // has_install_shortcut.
        if (StoredSettings.hasInstalledShortcut(context)) {
            Intent shortcutIntent = new Intent();
            // The wrapped intent matches a normal launcher start: an explicit MainActivity class,
            // the MAIN action and the LAUNCHER category.
            shortcutIntent.setClassName(context, MainActivity.class.getName());
            shortcutIntent.setAction("android.intent.action.MAIN");
            shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            // A duplicate value of false asks the launcher not to add a second copy of a shortcut
            // it already has.
            intent.putExtra("duplicate", false);
            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name));
            Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource
                    .fromContext(context, R.mipmap.ic_launcher);
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            context.sendBroadcast(intent);
        }
    }
}
