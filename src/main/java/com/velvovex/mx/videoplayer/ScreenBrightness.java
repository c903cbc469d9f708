/*
 * Holds a static brightness override that outlives any single activity. setScreenBrightness stores
 * a 0-255 value and applies it to the window. getScreenBrightness returns that override until
 * resetBrightnessOverride clears it, and otherwise returns the system setting.
 */
package com.velvovex.mx.videoplayer;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

public class ScreenBrightness {
    /**
     * The value -1 means no override has been set.
     */
    private static int override = -1;

    public static void resetBrightnessOverride() {
        override = -1;
    }

    /**
     * Screen brightness in settings is 0-255, while
     * WindowManager.LayoutParams.screenBrightness is scaled to [0, 1].
     */
    public static int getScreenBrightness(Activity act) {
        if (override != -1) {
            return override;
        }

        // 128 is returned when the system brightness setting is missing.
        int result = 128;
        try {
            result = Settings.System.getInt(act.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
        }
        return result;
    }

    /**
     * Modify ScreenBrightness
     */
    public static void setScreenBrightness(Activity act,
                                           int brightness) {
        override = brightness;

        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        // Scales the 0-255 value to the window's 0-1 range; for example, 128 becomes about 0.502.
        lp.screenBrightness = brightness / 255f;
        act.getWindow().setAttributes(lp);
    }
}
