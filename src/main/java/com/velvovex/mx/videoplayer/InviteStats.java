package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.util.Log;

/**
 * The button taken in the invite dialog; logged, sent nowhere.
 */
public final class InviteStats {

    private InviteStats() {
    }

    public static void collectDialogClick(Context context, String button) {
        Log.d("Stats", "UF_InviteDialogClick: " + button);
    }
}
