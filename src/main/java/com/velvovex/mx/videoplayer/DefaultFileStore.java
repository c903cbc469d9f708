/*
 * Lays out the app's storage tree under a given root: a .caches folder holding .tmp, .cache,
 * .thumbs, .cloudthumbs and .log subfolders. The constructor creates each folder up front and puts
 * a .nomedia file in every one, then runs FileHelper.scan on the temp folder. The getters hand out
 * the temp, cache and cloud-thumbnail folders, and each one makes its folder again if it was
 * deleted in the meantime.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;

public class DefaultFileStore implements FileStore {

    private FileHandle rootDir = null;
    private FileHandle tempDir = null;
    private FileHandle cacheDir = null;
    private FileHandle cacheRoot = null;
    private FileHandle thumbsDir = null;

    private FileHandle logDir = null;

    private FileHandle cloudThumbsDir;

    /**
     * root must be non-null, since its path is logged before any folder is created.
     */
    public DefaultFileStore(Context context, FileHandle root) {
        this.rootDir = root;
        Logger.debug("DefaultFileStore", "remote file stored in:" + root.getAbsolutePath());
        createDirs();
    }

    /**
     * Checks that the field is set, then remakes the folder if it was removed while the app ran.
     * The other getters follow the same pattern.
     */
    @Override
    public FileHandle getTempDir() {
        CloudLog.checkNotNull(tempDir);
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return this.tempDir;
    }

    @Override
    public FileHandle getCacheDir() {
        CloudLog.checkNotNull(cacheDir);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return this.cacheDir;
    }

    @Override
    public FileHandle getCloudThumbsDir() {
        CloudLog.checkNotNull(cloudThumbsDir);
        if (!cloudThumbsDir.exists()) {
            cloudThumbsDir.mkdirs();
        }
        return this.cloudThumbsDir;
    }

    /**
     * Each folder and marker is made only if absent, so building a store over an existing tree
     * changes nothing on disk.
     */
    private void createDirs() {

        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }

        this.cacheRoot = FileHandle.child(this.rootDir, ".caches/");
        if (!cacheRoot.exists()) {
            cacheRoot.mkdirs();
        }
        createNoMediaFile(cacheRoot);

        this.tempDir = FileHandle.child(this.rootDir, ".caches/.tmp/");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        createNoMediaFile(tempDir);

        this.cacheDir = FileHandle.child(this.rootDir, ".caches/.cache/");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        createNoMediaFile(cacheDir);

        this.thumbsDir = FileHandle.child(this.rootDir, ".caches/.thumbs/");
        if (!thumbsDir.exists()) {
            thumbsDir.mkdirs();
        }
        createNoMediaFile(thumbsDir);

        this.cloudThumbsDir = FileHandle.child(this.rootDir, ".caches/.cloudthumbs/");
        if (!cloudThumbsDir.exists()) {
            cloudThumbsDir.mkdirs();
        }
        createNoMediaFile(cloudThumbsDir);


        this.logDir = FileHandle.child(this.rootDir, ".caches/.log/");
        if (!logDir.exists()) {
            logDir.mkdirs();
        }

        createNoMediaFile(logDir);

        scanTempDir();

    }

    /**
     * Creates an empty .nomedia marker in the folder if none exists, which tells Android's media
     * scanner to skip that folder.
     */
    private void createNoMediaFile(FileHandle cacheRoot) {

        FileHandle file = FileHandle.child(cacheRoot, ".nomedia");
        if (!file.exists()) {
            file.createFile();
        }
    }

    /**
     * Goes through getTempDir, so the folder is remade if it is missing before FileHelper scans
     * it.
     */
    private void scanTempDir() {
        FileHelper.scan(getTempDir());
    }

}
