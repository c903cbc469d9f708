package com.velvovex.mx.videoplayer;

import android.app.Application;

/**
 * The application: makes its Context reachable through AppContext before any screen starts.
 */
public class VideoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.setContext(this);
        AppInfo.init(this);
        CommandRegistry.registerHandlers();
    }
}
