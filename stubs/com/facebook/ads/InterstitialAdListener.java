package com.facebook.ads;

/**
 * Stand-in for the Audience Network ad SDK: an interstitial's listener, told when the ad covers the
 * screen and when it is closed.
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
