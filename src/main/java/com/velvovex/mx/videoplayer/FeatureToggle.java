/*
 * Returns the static override when one is set and otherwise reports the feature as enabled. The
 * context is never consulted.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;

public class FeatureToggle {
    private static Boolean enabledOverride;
    
    public static boolean isEnabled(Context context) {
        // 未设置时默认为启用
        if (enabledOverride != null) {
            return enabledOverride;
        }
        return true;
    }
}
