package com.velvovex.mx.videoplayer;

/**
 * A cloud item that is a video: adds its duration and the album (folder) it belongs to.
 */
public abstract class BaseVideoItem extends CloudItem {
    protected long duration;
    protected int albumId;
    protected String albumName;

    public long getDuration() {
        return duration;
    }

    public int getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }
}
