package com.velvovex.mx.videoplayer;

import android.media.MediaMetadataRetriever;

/**
 * The metadata retriever of devices before API level 10, where the platform's is not public.
 */
public class LegacyMetadataRetriever {
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public void setDataSource(String path) {
        retriever.setDataSource(path);
    }

    public String extractMetadata(int keyCode) {
        return retriever.extractMetadata(keyCode);
    }
}
