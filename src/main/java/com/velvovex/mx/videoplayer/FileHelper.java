package com.velvovex.mx.videoplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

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

    /** The files under the folder, at any depth; logs how many there are. */
    public static List<File> scan(File dir) {
        List<File> files = new ArrayList<File>();
        collect(dir, files);
        Logger.d("FileHelper", "scan " + dir + ": " + files.size() + " files");
        return files;
    }

    private static void collect(File dir, List<File> files) {
        File[] children = dir.listFiles();
        for (File child : children == null ? new File[0] : children) {
            if (child.isDirectory()) {
                collect(child, files);
            } else {
                files.add(child);
            }
        }
    }
}
