package com.draretra.installer.pureteam;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.CountDownTimer;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The same two patterns as AdsSettingFB, preload-then-show and load-and-show behind a progress
 * dialog, built on the Google Mobile Ads interstitial.
 */
public class AdsSettingGG {
    public static String TAG = "AdsSettingGG_LA", TAG1 = "AdsSettingGG_LAS";
    public static InterstitialAd mInterstitialAdLoadAds;
    public static InterstitialAd mInterstitialAdLoadAndShow;
    static ProgressDialog progress;
    static CountDownTimer Timer;
    /**
     * The listener is attached after the first request. On close it requests a fresh ad, so the
     * same instance is ready for the next showAdsGG call.
     */
    public static void loadADGG(Activity mContext) {
        mInterstitialAdLoadAds = new InterstitialAd(mContext);
        mInterstitialAdLoadAds.setAdUnitId(Instance.AdMobStartGameInterstitial);
        mInterstitialAdLoadAds.loadAd(new AdRequest.Builder().build());
        mInterstitialAdLoadAds.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.i(TAG, "onAdFailedToLoad");
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.i(TAG, "onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Log.i(TAG, "onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the interstitial ad is closed.
                Log.i(TAG, "onAdClosed");
                // A fresh request is needed here because an interstitial can be shown only once
                // per load.
                mInterstitialAdLoadAds.loadAd(new AdRequest.Builder().build());
            }
        });

    }
    /**
     * loadADGG must have run first. If no ad is ready it only logs, and the caller's flow
     * continues without an ad.
     */
    public static void showAdsGG() {
        if (mInterstitialAdLoadAds.isLoaded()) {
            mInterstitialAdLoadAds.show();
        } else {
            Log.d(TAG, "The interstitial wasn't loaded yet.");
        }
    }
    /**
     * Blocks the screen with a non-cancelable dialog for at most 2 seconds. It shows the
     * interstitial on load and only dismisses the dialog on failure.
     */
    public static void loadAndShowAdmob(final Activity mContext) {

        // onFinish reads the progress field when it fires, so it closes the dialog created just
        // below if the ad is still pending.
        Timer = new CountDownTimer(2000, 2000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                if (progress.isShowing()) {
                    progress.dismiss();
                }
            }
        }.start();


        progress = new ProgressDialog(mContext);
        progress.setMessage("Loading...");
        progress.setCancelable(false);

        if (!progress.isShowing()) {
            progress.show();
        }

        mInterstitialAdLoadAndShow = new InterstitialAd(mContext);
        mInterstitialAdLoadAndShow.setAdUnitId(Instance.AdMobStartGameInterstitial);
        mInterstitialAdLoadAndShow.loadAd(new AdRequest.Builder().build());
        mInterstitialAdLoadAndShow.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.i(TAG1, "onAdLoaded");

                // The dialog is dismissed before show so it does not stay behind the full-screen
                // ad.
                if (progress.isShowing()) {
                    progress.dismiss();
                }
                mInterstitialAdLoadAndShow.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.i(TAG1, "onAdFailedToLoad");
                if (progress.isShowing()) {
                    progress.dismiss();
                }

            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.i(TAG1, "onAdOpened");

            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Log.i(TAG1, "onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the interstitial ad is closed.
                Log.i(TAG1, "onAdClosed");
            }
        });

    }

    /**
     * Stops the latest loading dialog's timer and closes the dialog, for the activity's onDestroy.
     */
    public static void onDestroyLoadAndShow() {
        if (Timer != null) {
            Timer.cancel();
            if (progress.isShowing()) {
                progress.dismiss();
            }
        }
    }
}
