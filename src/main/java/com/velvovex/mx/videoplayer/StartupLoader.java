package com.velvovex.mx.videoplayer;

import android.content.Context;

/**
 * Start-up work off the UI thread: the command handlers are registered once, before the first
 * commands run.
 */
public final class StartupLoader {
    private static boolean loaded;

    private StartupLoader() {
    }

    public static synchronized void load(Context context) {
        if (!loaded) {
            loaded = true;
            CommandRegistry.registerHandlers();
        }
    }
}
