package com.facebook.ads;

/**
 * Stand-in for the Audience Network ad SDK: why a request failed.
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
