package com.velvovex.mx.videoplayer;

/**
 * Page change listener of the video list's folder pages; the tab strip takes it as its callback.
 */
public interface PageChangeListener extends PageChangeCallback {
}
