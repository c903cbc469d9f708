package com.velvovex.mx.videoplayer;

/**
 * The kinds of media item: the library scans VIDEO, the cloud feed names each item's type.
 */
public enum CloudItemType {
    VIDEO, APP, GAME, PHOTO, MUSIC, UNKNOWN;

    /**
     * "video" (any case) gives VIDEO; an unknown or null name gives UNKNOWN.
     */
    public static CloudItemType fromString(String name) {
        for (CloudItemType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
