package com.velvovex.mx.videoplayer;

import android.content.Context;

/**
 * The app's default preferences file, as DeviceIdHelper opens it for the stored device id.
 */
public class AppPreferencesImpl extends AppPreferences {

    public AppPreferencesImpl(Context context) {
        super(context);
    }
}
