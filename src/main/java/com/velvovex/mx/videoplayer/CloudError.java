package com.velvovex.mx.videoplayer;

/** A cloud request failed with this code. */
public class CloudError extends Exception {
    public final int code;

    public CloudError(int code, String message) {
        super(message);
        this.code = code;
    }
}
