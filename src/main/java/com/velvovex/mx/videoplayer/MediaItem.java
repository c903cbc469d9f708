package com.velvovex.mx.videoplayer;

import java.io.Serializable;

/**
 * The picture of a splash entry: where its portrait and (if any) landscape images are fetched.
 */
public abstract class MediaItem implements Serializable {
    String imageUrl;
    String landscapeImageUrl;

    /** True when the entry has a landscape picture. */
    public boolean isLandscape() {
        return landscapeImageUrl != null;
    }
}
