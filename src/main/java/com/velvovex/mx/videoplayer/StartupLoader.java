package com.velvovex.mx.videoplayer;

import android.content.Context;

/**
 * Start-up work off the UI thread: the command handlers are in place before the first commands
 * run (registering again is harmless: each handler replaces itself).
 */
public final class StartupLoader {
    private StartupLoader() {
    }

    public static void load(Context context) {
        CommandRegistry.registerHandlers();
    }
}
