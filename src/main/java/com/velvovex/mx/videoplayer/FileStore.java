package com.velvovex.mx.videoplayer;

/** The app's folders for temporary files, caches and cloud thumbnails. */
public interface FileStore {
    FileHandle getTempDir();

    FileHandle getCacheDir();

    FileHandle getCloudThumbsDir();
}
