/*
 * Maps LEFT and RIGHT gravity to the layout-direction-relative START and END on API 14 and later,
 * and returns every other value unchanged.
 */
package com.velvovex.mx.videoplayer;

import android.os.Build;
import android.view.Gravity;

public class GravityUtils {

    public static int toAbsoluteGravity(int gravity) {
        switch (gravity) {
        case Gravity.LEFT:
            // Below API 14 the absolute LEFT value is returned, because START does not exist on
            // those versions.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? Gravity.START
                    : gravity;

        case Gravity.RIGHT:
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? Gravity.END
                    : gravity;

        default:
            return gravity;
        }
    }

}
