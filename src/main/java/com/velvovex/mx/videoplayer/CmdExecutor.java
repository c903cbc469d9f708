package com.velvovex.mx.videoplayer;

import android.content.Context;

/** Runs a command of a numbered type with its parameter; answers whether it ran. */
public interface CmdExecutor {
    boolean execute(Context context, String utmMedium, int type, String cmd);
}
