package com.velvovex.mx.videoplayer;

/**
 * Told of a text message.
 */
public interface StringListener {
    void onMessage(String message);
}
