/*
 * Holds static app-wide values: a name, a home address, a first-install check and the external
 * storage root. init must run before isFirstInstall, which returns false while no context is
 * stored.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

public class AppInfo {

    private static Context appContext = null;

    public static void init(Context context) {
        appContext = context;
    }

    public static String getAppName() {
        return "Splayer";
    }

    /** The source named in the store links that this app opens. */
    public static String getUtmSource() {
        return getAppName();
    }

    public static String getHomeUrl() {
        return "www.videoapp.example";
    }

    /**
     * True only when the installed package's versionCode is 1. A package the manager can't find
     * also gives false.
     */
    public static boolean isFirstInstall() {

        if(appContext != null) {
            String packageName = appContext.getPackageName();
            PackageManager packageManager = appContext.getPackageManager();
            try {
                PackageInfo pi = packageManager.getPackageInfo(packageName, 0);
                return pi.versionCode == 1;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        return  false;
    }

    /**
     * Builds the path of a Splayer folder under external storage. DefaultFileStore creates the
     * folder when it is absent.
     */
    public static FileHandle getStorageRoot() {
        return FileHandle.fromPath(Environment.getExternalStorageDirectory() +
                "/" + "Splayer" + "/");
    }
}
