package com.velvovex.mx.videoplayer;

import java.util.List;

/**
 * A list of items to play with one current item.
 */
public interface PlaylistSource {
    void setPlaylist(List<? extends PlayableItem> items);

    void selectCurrent(PlayableItem item);

    PlayableItem getCurrent();

    PlayableItem advance(boolean forward);

    PlayableItem findItem(String id);

    boolean isShuffleEnabled();
}
