package com.velvovex.mx.videoplayer;

/**
 * A media file that a cloud feed describes: its path, name, size, date and thumbnail.
 */
public abstract class CloudItem {
    protected String filePath;
    protected String fileName;
    protected long size;
    protected long dateModified;
    protected String thumbnailPath;
    protected boolean hasThumbnail;

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public long getSize() {
        return size;
    }

    public long getDateModified() {
        return dateModified;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public boolean hasThumbnail() {
        return hasThumbnail;
    }
}
