package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Loads the pictures that ads, notifications and the splash show. */
public class AdLoader {

    /** The picture at the notification's imageUrl. */
    public static Bitmap loadImage(NotificationData data) throws ImageLoadException {
        try {
            InputStream in = new URL(data.imageUrl).openStream();
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new ImageLoadException("not an image: " + data.imageUrl, null);
                }
                return bitmap;
            } finally {
                in.close();
            }
        } catch (java.io.IOException e) {
            throw new ImageLoadException("cannot load " + data.imageUrl, e);
        }
    }

    /** The file of the splash entry's landscape or portrait picture (there once downloaded). */
    public static FileHandle getImageFile(VideoSource source, boolean landscape) {
        FileHandle folder = FileHandle.fromFile(AppContext.getContext().getDir(AdTracker.FILE, Context.MODE_PRIVATE));
        return FileHandle.child(folder, source.getId() + (landscape ? "_land" : ""));
    }

    /** Downloads the entry's pictures that are not there yet. */
    public static void prepare(VideoSource source) throws ImageLoadException {
        MediaItem item = source.getItem();
        download(item.imageUrl, getImageFile(source, false));
        if (item.isLandscape()) {
            download(item.landscapeImageUrl, getImageFile(source, true));
        }
    }

    private static void download(String url, FileHandle file) throws ImageLoadException {
        if (file.isLoaded()) {
            return;
        }
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            file.delete();
            throw new ImageLoadException("cannot load " + url, e);
        }
    }

    /** True when the entry's portrait picture is there. */
    public static boolean isAvailable(Context context, VideoSource source) {
        return getImageFile(source, false).isLoaded();
    }

    /** Stores the entry as the one the next start shows, or forgets it. */
    public static void setReady(VideoSource source, boolean ready) {
        AppPreferences preferences = new AppPreferences(AppContext.getContext(), AdTracker.FILE);
        preferences.putString(AdTracker.KEY_SOURCE, ready ? AppContext.serialize(source) : null);
    }
}
