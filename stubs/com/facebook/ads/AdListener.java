package com.facebook.ads;

/**
 * Stand-in for the Audience Network ad SDK: what an ad reports to its host.
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
