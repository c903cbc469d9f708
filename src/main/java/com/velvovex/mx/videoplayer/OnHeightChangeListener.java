/*
 * Receives a measured row height in pixels; InfoListAdapter reports it once.
 */
package com.velvovex.mx.videoplayer;

public interface OnHeightChangeListener {
    void onHeightChanged(int height);
}
