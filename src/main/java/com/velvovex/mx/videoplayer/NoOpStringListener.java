package com.velvovex.mx.videoplayer;

/**
 * StringListener whose onMessage ignores every message it is given.
 */
public class NoOpStringListener implements StringListener {
    @Override
    public void onMessage(String message) {
    }
}
