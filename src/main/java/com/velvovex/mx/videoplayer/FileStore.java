package com.velvovex.mx.videoplayer;

/** The app's folders for temporary files, caches and cloud thumbnails. */
public interface FileStore {
    AdSlot getTempDir();

    AdSlot getCacheDir();

    AdSlot getCloudThumbsDir();
}
