package com.velvovex.mx.videoplayer;

import java.io.File;

/**
 * File name helper.
 */
public final class FileHelper {

    private FileHelper() {
    }

    /** The last part of the path. */
    public static String getFileName(String path) {
        return new File(path).getName();
    }
}
