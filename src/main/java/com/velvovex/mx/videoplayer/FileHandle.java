package com.velvovex.mx.videoplayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A handle on a file or folder: a video, a subtitle, a cache folder or a downloaded splash image.
 */
public class FileHandle extends File {

    private FileHandle(String path) {
        super(path);
    }

    private FileHandle(File parent, String name) {
        super(parent, name);
    }

    public static FileHandle fromPath(String path) {
        return new FileHandle(path);
    }

    public static FileHandle fromFile(File file) {
        return new FileHandle(file.getPath());
    }

    public static FileHandle child(FileHandle parent, String name) {
        return new FileHandle(parent, name);
    }

    /**
     * A rename needs a folder that can be written.
     */
    public boolean isRenamable() {
        File parent = getAbsoluteFile().getParentFile();
        return parent != null && parent.canWrite();
    }

    /**
     * Creates the file if it is missing; false when it exists or cannot be made.
     */
    public boolean createFile() {
        try {
            return createNewFile();
        } catch (IOException e) {
            Logger.warn("FileHandle", "createFile failed: " + getPath() + ", " + e);
            return false;
        }
    }

    public InputStream getInputStream() throws IOException {
        return new FileInputStream(this);
    }

    /**
     * True when the file is there and not empty, as a finished download is.
     */
    public boolean isLoaded() {
        return isFile() && length() > 0;
    }
}
