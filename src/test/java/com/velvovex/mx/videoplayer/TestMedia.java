package com.velvovex.mx.videoplayer;

import android.media.MediaMetadataRetriever;

import com.android.providers.media.MediaProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Videos for the tests: a fresh database and media library for each test's app, and video files in
 * a folder that the media store stand-in serves.
 */
final class TestMedia {
    private TestMedia() {
    }

    /** Drops the singletons that hold the last test's database, and serves folder as the store. */
    static void reset(File folder) {
        VideoDatabaseHelper database = ReflectionHelpers.getStaticField(VideoDatabaseHelper.class, "instance");
        if (database != null) {
            database.close();
        }
        ReflectionHelpers.setStaticField(VideoDatabaseHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(MediaLibrary.class, "instance", null);
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        System.setProperty(MediaProvider.FOLDER, folder.getPath());
    }

    /** A video file of size bytes whose metadata gives its duration in ms. */
    static File video(File folder, String name, int size, long duration) throws IOException {
        File file = new File(folder, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + duration);
        return file;
    }
}
