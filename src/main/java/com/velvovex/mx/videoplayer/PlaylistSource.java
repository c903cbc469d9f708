package com.velvovex.mx.videoplayer;

import java.util.List;

/**
 * A list of items to play with one current item.
 */
public interface PlaylistSource {
    void setPlaylist(List<? extends MediaItem2> items);

    void selectCurrent(MediaItem2 item);

    MediaItem2 getCurrent();

    MediaItem2 advance(boolean forward);

    MediaItem2 findItem(String id);

    boolean isShuffleEnabled();
}
