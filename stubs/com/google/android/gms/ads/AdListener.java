package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (no network here): what an ad reports to its host; each
 * callback does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
