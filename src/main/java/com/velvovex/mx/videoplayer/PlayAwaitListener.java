package com.velvovex.mx.videoplayer;

import java.util.List;

/**
 * onItemSelected gets the full loaded list and the tapped index within it.
 */
public interface PlayAwaitListener {
    void onPlayNext();

    void onItemSelected(List<PlayableItem> items, int index);

    void onReplay();
}
