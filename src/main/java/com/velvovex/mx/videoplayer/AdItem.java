package com.velvovex.mx.videoplayer;

/**
 * A splash entry that advertises: a picture, how long it stays, an open button's label, a skip
 * button, and whether the header shows (0) or hides (1).
 */
public class AdItem extends MediaItem {
    long delay;
    String buttonText;
    boolean actionButton;
    int headerMode;

    public long getDelay() {
        return delay;
    }

    public String getButtonText() {
        return buttonText;
    }

    public boolean hasActionButton() {
        return actionButton;
    }

    public int getHeaderMode() {
        return headerMode;
    }
}
