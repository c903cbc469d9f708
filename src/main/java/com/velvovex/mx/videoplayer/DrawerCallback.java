package com.velvovex.mx.videoplayer;

import android.support.v4.widget.DrawerLayout;

/**
 * Listener of a DrawerLayout's slide and state.
 */
public interface DrawerCallback extends DrawerLayout.DrawerListener {
}
