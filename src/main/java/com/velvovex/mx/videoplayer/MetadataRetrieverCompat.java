/*
 * Wraps metadata extraction behind one shared instance, which uses the platform
 * MediaMetadataRetriever on API 10 and later and LegacyMetadataRetriever below that. Callers set a
 * data source first and then read values. Both steps log and swallow their exceptions, so a bad
 * source shows up only as default values from later reads. Because there is only one instance and
 * one retriever, every caller shares the most recently set data source.
 */
package com.velvovex.mx.videoplayer;

import android.media.MediaMetadataRetriever;
import android.os.Build;

public class MetadataRetrieverCompat {

    /** Singleton instance */
    private static MetadataRetrieverCompat instance;

    private MediaMetadataRetriever retriever;
    /**
     * Only one of these two fields is ever created, chosen by supportsNativeRetriever, and each
     * method repeats that version check to pick the same one.
     */
    private LegacyMetadataRetriever legacyRetriever;

    /**
     * The platform MediaMetadataRetriever is used from API level 10 on.
     */
    private boolean supportsNativeRetriever() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1;
    }

    /**
     * Singleton construction
     */
    private MetadataRetrieverCompat() {
        if (supportsNativeRetriever()) {
            retriever = new MediaMetadataRetriever();
        } else {
            legacyRetriever = new LegacyMetadataRetriever();
        }

    }

   /**
    *
    * @return  instance of MetadataRetrieverCompat
    */
    public static MetadataRetrieverCompat getInstance() {
        if (instance == null) {
            instance = new MetadataRetrieverCompat();
        }
        return instance;
    }

	/**
	 * Adapt different versions
	 *
	 * @param source
	 */
	public void setDataSource(String source) {
		try {
			if (supportsNativeRetriever()) {
				retriever.setDataSource(source);
			} else {
				legacyRetriever.setDataSource(source);
			}
		} catch (Exception e) {
			// Failures are logged rather than thrown, so the caller gets no direct signal that the
			// source was not set.
			Logger.error("MediaMetadataRetrieverCompat", "MediaMetadataRetrieverCompat: setDataSource error: path=" + source, e);
		}
	}

    /**
     *
     * @param metadataKey
     * @param defaultValue
     * @return result
     */
    public long extractLongMetadata(int metadataKey, long defaultValue) {
        // A missing key gives null data and a non-numeric value gives bad text; in both cases
        // parseLong throws and defaultValue comes back. For example, reading a key with default 0
        // from an unreadable file returns 0.
        try {
            String data;
            if (supportsNativeRetriever()) {
                data = retriever.extractMetadata(metadataKey);
            } else {
                data = legacyRetriever.extractMetadata(metadataKey);
            }

            // try to convert string to long
            Long result = Long.parseLong(data);
            if (result != null) {
                defaultValue = result;
            }
        } catch (Exception e) {
            Logger.warn("MediaMetadataRetrieverCompat", "extractLongMetadata error:" + e.toString());
        }
        return defaultValue;
    }
}
