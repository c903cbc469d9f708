package com.velvovex.mx.videoplayer;

import java.io.File;

/**
 * Path helpers: the parent folder of a path, and its last part.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static String getParentPath(String path) {
        return new File(path).getParent();
    }

    public static String getName(String path) {
        return FileHelper.getFileName(path);
    }
}
