/*
 * Adds the given view as a full-width window anchored to the screen's bottom, and removes it
 * again; both calls log failures and return false instead of throwing.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Puts the rate guide over other apps (the store page) as a window of its own, and takes it away.
 */
public class RateManager {
    private final Context context;

    public RateManager(Context context) {
        this.context = context;
    }

    /**
     * False when the overlay permission is missing or the window cannot be added.
     */
    public boolean show(View view) {
        // From API 23 the user must grant the overlay permission; without it no window is
        // attempted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            return false;
        }
        // API 26 and up need TYPE_APPLICATION_OVERLAY for such windows, older releases TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE leaves key input to the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM;
        try {
            windowManager().addView(view, params);
            return true;
        } catch (Exception e) {
            Logger.e("UI.RateManager", "show guide failed: " + e);
            return false;
        }
    }

    public boolean hide(View view) {
        try {
            // Removing a view this window manager does not hold throws, which is logged and
            // reported as false.
            windowManager().removeView(view);
            return true;
        } catch (Exception e) {
            Logger.e("UI.RateManager", "hide guide failed: " + e);
            return false;
        }
    }

    /**
     * Looked up from the stored context on every call.
     */
    private WindowManager windowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
