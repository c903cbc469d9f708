package com.velvovex.mx.videoplayer;

/**
 * A playable media item: what the play list, the player and PlayActivity.start take.
 */
public interface PlayableItem {

    String getId();

    String getFilePath();

    /**
     * The path the player opens.
     */
    default String getPath() {
        return getFilePath();
    }

    /**
     * The name under which a play list finds the item: its id.
     */
    default String getName() {
        return getId();
    }
}
