package com.velvovex.mx.videoplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.widget.Toast;

/**
 * Offers the newer version that the stored upgrade_* config names (upgrade_flag on, and
 * upgrade_new_verson above this app's version code).
 */
public class UpdateChecker {

    /**
     * At start: offers the update unless the user ignored that version; otherwise says nothing.
     */
    public static void check(Activity activity) {
        check(activity, true);
    }

    /**
     * On request: offers the update, or tells that this is the latest version.
     */
    public static void checkUpdate(Activity activity) {
        check(activity, false);
    }

    private static void check(final Activity activity, boolean silent) {
        final int newVersion = (int) RemoteConfig.getLong(activity, "upgrade_new_verson", 0);
        boolean offered = RemoteConfig.getLong(activity, "upgrade_flag", 0) != 0 && newVersion > versionCode(activity)
                && !(silent && newVersion == StoredSettings.getIgnoreNewVersion(activity));
        if (!offered) {
            if (!silent) {
                Toast.makeText(activity, R.string.update_latest, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(RemoteConfig.getString(activity, "upgrade_new_title", activity.getString(R.string.update_title)))
                .setMessage(RemoteConfig.getString(activity, "upgrade_new_description", ""))
                .setPositiveButton(R.string.update_now, (dialog, which) ->
                        ActivityLauncher.openMarket(activity, activity.getPackageName(), "SPlayer", "upgrade", true))
                .setNegativeButton(R.string.update_ignore, (dialog, which) ->
                        StoredSettings.setIgnoreNewVersion(activity, newVersion))
                .show();
    }

    private static int versionCode(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
