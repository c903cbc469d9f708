package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Pair;

/**
 * Device state the app checks before going online: the network in use and the feed switch.
 */
public final class AppSettings {

    private static final AppSettings instance = new AppSettings();

    private AppSettings() {
    }

    /** The one instance, for code that takes the settings as an object. */
    public static AppSettings get(Context context) {
        return instance;
    }

    /**
     * (wifi connected, mobile data connected); either one means online.
     */
    public static Pair<Boolean, Boolean> getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = network != null && network.isConnected();
        return new Pair<Boolean, Boolean>(connected && network.getType() == ConnectivityManager.TYPE_WIFI,
                connected && network.getType() == ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * The feed switch comes with the remote config, which no host serves, so there is none: null.
     */
    public static Pair<Boolean, Boolean> getFeedSwitch(Context context) {
        return null;
    }
}
