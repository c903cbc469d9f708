package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Audience Network ad SDK: fills every request with a blank test ad. A load is
 * answered on the main looper, so a listener set after loadAd still hears it.
 */
final class TestAd {
    private TestAd() {
    }

    static void deliver(Runnable loaded) {
        new Handler(Looper.getMainLooper()).post(loaded);
    }

    /** A blank view that says it is a test ad for the given placement. */
    static TextView view(Context context, String placementId) {
        TextView view = new TextView(context);
        view.setText("Test ad: " + placementId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    /** A full-screen blank ad; onClose runs when the user closes it. */
    static Dialog show(Context context, String placementId, final Runnable onClose) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view(context, placementId));
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return dialog;
    }
}
