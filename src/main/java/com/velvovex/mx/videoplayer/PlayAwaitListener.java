package com.velvovex.mx.videoplayer;

import java.util.List;

/**
 * onItemsLoaded gets the full loaded list and the tapped index within it.
 */
public interface PlayAwaitListener {
    void onHide();

    void onItemsLoaded(List<PlayableItem> list, int i);

    void onLoadStart();
}
