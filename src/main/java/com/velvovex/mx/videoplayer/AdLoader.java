package com.velvovex.mx.videoplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

/** Loads the pictures that ads and notifications show. */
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
}
