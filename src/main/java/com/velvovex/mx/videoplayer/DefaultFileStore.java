package com.velvovex.mx.videoplayer;

import android.content.Context;

/**
 * Lays out .caches/ under root, with .tmp, .cache, .thumbs, .cloudthumbs and .log subdirectories,
 * each marked with .nomedia.
 */
public class DefaultFileStore implements FileStore {

    private AdSlot rootDir = null;
    private AdSlot tempDir = null;
    private AdSlot cacheDir = null;
    private AdSlot cacheRoot = null;
    private AdSlot thumbsDir = null;

    private AdSlot logDir = null;

    private AdSlot cloudThumbsDir;

    /**
     * root must be non-null, since its path is logged first. All directories are created at
     * construction, and then the temp directory is scanned.
     */
    public DefaultFileStore(Context context, AdSlot root) {
        this.rootDir = root;
        Logger.debug("DefaultFileStore", "remote file stored in:" + root.getAbsolutePath());
        createDirs();
    }

    @Override
    public AdSlot getTempDir() {
        // Recreates the directory if it was deleted after construction.
        CloudLog.checkNotNull(tempDir);
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return this.tempDir;
    }

    @Override
    public AdSlot getCacheDir() {
        CloudLog.checkNotNull(cacheDir);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return this.cacheDir;
    }

    @Override
    public AdSlot getCloudThumbsDir() {
        CloudLog.checkNotNull(cloudThumbsDir);
        if (!cloudThumbsDir.exists()) {
            cloudThumbsDir.mkdirs();
        }
        return this.cloudThumbsDir;
    }

    private void createDirs() {

        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }

        // The directory must exist before createNoMediaFile writes into it.
        this.cacheRoot = AdSlot.child(this.rootDir, ".caches/");
        if (!cacheRoot.exists()) {
            cacheRoot.mkdirs();
        }
        createNoMediaFile(cacheRoot);

        this.tempDir = AdSlot.child(this.rootDir, ".caches/.tmp/");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        createNoMediaFile(tempDir);

        this.cacheDir = AdSlot.child(this.rootDir, ".caches/.cache/");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        createNoMediaFile(cacheDir);

        this.thumbsDir = AdSlot.child(this.rootDir, ".caches/.thumbs/");
        if (!thumbsDir.exists()) {
            thumbsDir.mkdirs();
        }
        createNoMediaFile(thumbsDir);

        this.cloudThumbsDir = AdSlot.child(this.rootDir, ".caches/.cloudthumbs/");
        if (!cloudThumbsDir.exists()) {
            cloudThumbsDir.mkdirs();
        }
        createNoMediaFile(cloudThumbsDir);


        this.logDir = AdSlot.child(this.rootDir, ".caches/.log/");
        if (!logDir.exists()) {
            logDir.mkdirs();
        }

        createNoMediaFile(logDir);

        // Must run after tempDir is assigned, because getTempDir checks it for null.
        scanTempDir();

    }

    /**
     * A .nomedia file makes Android's media scanner skip this directory, keeping cached thumbnails
     * out of galleries.
     */
    private void createNoMediaFile(AdSlot cacheRoot) {

        AdSlot file = AdSlot.child(cacheRoot, ".nomedia");
        if (!file.exists()) {
            file.createFile();
        }
    }

    private void scanTempDir() {
        FileHelper.scan(getTempDir());
    }

}
