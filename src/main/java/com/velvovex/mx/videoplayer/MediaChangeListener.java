package com.velvovex.mx.videoplayer;

/**
 * Told of each folder that a scan of the media library inserts, updates or deletes.
 */
public interface MediaChangeListener {
    void onMediaChanged(MediaChangeType type, VideoDetailItem folder);
}
