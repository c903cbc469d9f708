package com.velvovex.mx.videoplayer;

/**
 * A splash entry that is just a picture, shown for a fixed time.
 */
public class ImageItem extends MediaItem {
}
