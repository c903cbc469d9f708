package com.velvovex.mx.videoplayer;

/**
 * How a folder of the media library changed in a scan.
 */
public enum MediaChangeType {
    INSERT, UPDATE, DELETE
}
