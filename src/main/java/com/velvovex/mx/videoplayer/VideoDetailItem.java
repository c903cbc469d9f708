/*
 * A serializable record for one video: identity, path, size, dates, album, duration, thumbnail,
 * play history, dimensions and an optional list of child items. One constructor copies these from
 * a CloudItem that must also be a BaseVideoItem, takes the id from the path's hash and checks
 * whether the file exists. The item also works out a screen orientation from its mode and size,
 * and a sort letter from a key that computeSortKey must fill in first.
 */
package com.velvovex.mx.videoplayer;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoDetailItem implements PlayableItem, Serializable {

    /**
     * ContentVideoAdapter matches items by this value to find, check and refresh rows.
     */
    public String id;

    public String playState;

    /**
     * Read by getScreenOrientation, where 0 means follow the video's shape.
     */
    public int orientationMode = 0;
    public long hisPlayTime;
    public long hisPlayProgress;
    public int hisPlayFlag = 0;
    public String filePath;
    public String fileName;
    public boolean selected = false;
    public boolean pending = false;

    private String sortKey;

    public String albumName;
    public int albumCount;

    public String thumbnailPath;


    public long duration;
    public long dateModified;
    public long size;
    public boolean exists;
    public int albumId;

    public int videoWidth;
    public int videoHeight;
    public boolean hasThumbnail;

    /**
     * Filled when the item stands for a group, as SearchClickListener does with the list's items.
     */
    public ArrayList<VideoDetailItem> children;

    public VideoDetailItem() {

    }
    /**
     * The cloudItem must be a BaseVideoItem, or the casts throw ClassCastException. Its path must
     * be non-null, because the id is taken from it.
     */
    public VideoDetailItem(CloudItem cloudItem) {
        super();

        size = cloudItem.getSize();
        filePath = cloudItem.getFilePath();
        dateModified = cloudItem.getDateModified();
        // Checked once here; isFileExists checks the disk again.
        exists = !TextUtils.isEmpty(filePath) && FileHandle.fromPath(filePath).exists();
        thumbnailPath = cloudItem.getThumbnailPath();
        hasThumbnail = cloudItem.hasThumbnail();
        fileName = cloudItem.getFileName();

        duration = ((BaseVideoItem) cloudItem).getDuration();
        albumId = ((BaseVideoItem) cloudItem).getAlbumId();
        albumName = ((BaseVideoItem) cloudItem).getAlbumName();
        // Items for the same path get the same id, a decimal string of the path's hashCode that
        // may be negative.
        id = "" + cloudItem.getFilePath().hashCode();
    }

    @Override
    public String getFilePath() {
        return this.filePath;
    }

    @Override
    public String getId() {
        return id;
    }

    public long getSize() {
        return size;
    }

    public long getDateModified() {
        return dateModified;
    }

    /**
     * Needs both the stored flag and a non-empty path, then asks the file system again. A file
     * deleted since construction therefore reads false.
     */
    public boolean isFileExists() {
        return exists && !TextUtils.isEmpty(filePath) ? FileHandle.fromPath(filePath).exists() : false;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    /**
     * Falls back to the name taken from the path when fileName is null or empty.
     */
    public String getDisplayName() {
        return !TextUtils.isEmpty(fileName) ? fileName
                : FileHelper.getFileName(filePath);
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * The detail popup's location row: the file's path.
     */
    public String getDetailText() {
        return filePath;
    }

    public long getDuration() {
        return duration;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setOrientationMode(int mode) {
        orientationMode = mode;
    }

    public String getSortKey() {
        return sortKey;
    }

    /**
     * Maps orientationMode to a screen orientation. Mode 0 gives portrait for portrait video
     * (720x1280) and landscape otherwise. Modes 2, 3 and 4 give portrait, reverse landscape and
     * reverse portrait. Any other mode gives landscape.
     */
    public int getScreenOrientation() {
        int ret = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        switch (orientationMode) {
            case 0:
                // A square video, with width equal to height, stays landscape.
                if (videoWidth < videoHeight) {
                    ret = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                }
                break;

            case 2:
                ret = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;

            case 3:
                ret = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                break;

            case 4:
                ret = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                break;
        }
        return ret;
    }


    /**
     * Must run before getSortLetter, which reads sortKey directly.
     */
    public void computeSortKey() {
        sortKey = SortKeyUtils.getSortKey(fileName);
    }

    /**
     * Takes the key's first character, and a letter from A to Z in either case comes back
     * upper-case. So "banana" gives "B", while an empty key, a digit or a symbol gives "#".
     */
    public String getSortLetter() {
        if (sortKey.length() <= 0) {
            return "#";
        } else {
            String firstLetter = sortKey.substring(0, 1);
            if (firstLetter.compareToIgnoreCase("A") >= 0
                    && firstLetter.compareToIgnoreCase("Z") <= 0) {

                return firstLetter.toUpperCase();
            } else {
                return "#";
            }
        }
    }


    /**
     * Lists the main fields for logging. children, the selected and pending flags, and the sort
     * key are left out.
     */
    @Override
    public String toString() {
        return "VideoDetailItem{" +
                "mId='" + id + '\'' +
                ", mFileName='" + fileName + '\'' +
                ", mFilePath='" + filePath + '\'' +
                ", mHasThumbnail=" + hasThumbnail +
                ", mThumbnailPath='" + thumbnailPath + '\'' +
                ", mAlbumId=" + albumId +
                ", mAlbumName='" + albumName + '\'' +
                ", mCount=" + albumCount +
                ", mDuration=" + duration +
                ", mDateModified=" + dateModified +
                ", mSize=" + size +
                ", mPlayState=" + playState +
                ", mHisPlayTime=" + hisPlayTime +
                ", mHisPlayProgress=" + hisPlayProgress +
                ", mIsExist=" + exists +
                ", mVideoWidth=" + videoWidth +
                ", mVideoHeight=" + videoHeight +
                '}';
    }
}
