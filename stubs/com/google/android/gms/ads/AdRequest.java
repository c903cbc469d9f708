package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK: one ad request.
 */
public final class AdRequest {
    private AdRequest() {
    }

    /** Builds a request. */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
