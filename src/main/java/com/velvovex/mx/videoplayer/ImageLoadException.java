package com.velvovex.mx.videoplayer;

/** An image could not be loaded. */
public class ImageLoadException extends Exception {
    public ImageLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
