package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The application Context, set by VideoApplication at start, and the String form of Serializable
 * objects that extras and saved state carry.
 */
public final class AppContext {
    private static Context context;

    private AppContext() {
    }

    static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static Context get() {
        return context;
    }

    /**
     * Java serialization in Base64; null gives null, and so does an object that cannot be written.
     */
    public static String serialize(Object object) {
        if (object == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            Logger.error("AppContext", "serialize failed", e);
            return null;
        }
    }

    /**
     * The object that serialize wrote; null gives null, and so does text that cannot be read.
     */
    public static Object deserialize(String text) {
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            Logger.error("AppContext", "deserialize failed", e);
            return null;
        }
    }
}
