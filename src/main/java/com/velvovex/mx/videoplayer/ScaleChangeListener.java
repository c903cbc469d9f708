package com.velvovex.mx.videoplayer;

/**
 * Has no arguments, so receivers must read the current scale state themselves.
 */
public interface ScaleChangeListener {
    void onChanged();
}
