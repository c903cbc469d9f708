/*
 * Subclass of CloudError that passes an HTTP status code and message through unchanged.
 */
package com.velvovex.mx.videoplayer;

public class CloudException extends CloudError {

    public CloudException(int httpCode, String message) {
        super(httpCode, message);
    }
}
