/*
 * Receives a view chosen by the splash flow, such as the ad container or the title bar.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

public interface ViewCallback
{
    void onView(View view);
}
