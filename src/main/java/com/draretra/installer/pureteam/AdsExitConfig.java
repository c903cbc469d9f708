package com.draretra.installer.pureteam;

import android.app.Activity;
import android.util.Log;

/**
 * Holds one shared exit dialog. Each load method replaces it, and the listeners read this field
 * when they run, so they act on whichever dialog was created last.
 */
public class AdsExitConfig {
    public static String TAG = "AdsExitConfig";
    public static DialogExitNativeFB dialogExitNativeAds;

    /**
     * Builds the exit dialog without showing it. showAds later either shows it or just finishes
     * the activity.
     */
    public static void loadNativeAdsExit(final Activity activity) {

        dialogExitNativeAds = new DialogExitNativeFB(activity, Instance.AdFBGameNative, new DialogExitNativeFB.Listener() {
            @Override
            public void showADs() {
                Log.d(TAG, "showADs");
            }

            @Override
            public void loadError() {
                Log.d(TAG, "showADs");

            }

            @Override
            public void clickAds() {
                Log.d(TAG, "showADs");
                // Clicking the ad and leaving both dismiss any visible dialog and then end the
                // activity.
                if (dialogExitNativeAds.isShowing()) {
                    dialogExitNativeAds.dismiss();
                }
                activity.finish();
            }

            @Override
            public void exitActivity() {
                Log.d(TAG, "showADs");
                if (dialogExitNativeAds.isShowing()) {
                    dialogExitNativeAds.dismiss();
                }
                activity.finish();
            }
        });
    }

    /**
     * loadNativeAdsExit or LoadAndShowExitAds must have run first. If the native ad has not
     * loaded, the activity finishes at once and does not wait.
     */
    public static void showAds(final Activity activity) {
        boolean adLoader = dialogExitNativeAds.nativeAd.isAdLoaded();
        if (adLoader) {
            Log.d("aaaaa", dialogExitNativeAds.nativeAd.getAdTitle());
            dialogExitNativeAds.show();
        } else {
            activity.finish();
        }
    }

    /**
     * This variant shows the dialog as soon as the ad reports ready. On a load error nothing is
     * shown and the activity stays open.
     */
    public static void LoadAndShowExitAds(final Activity activity) {

        dialogExitNativeAds = new DialogExitNativeFB(activity, Instance.AdFBGameNative, new DialogExitNativeFB.Listener() {
            @Override
            public void showADs() {
                dialogExitNativeAds.show();
            }

            @Override
            public void loadError() {

            }

            @Override
            public void clickAds() {
                if (dialogExitNativeAds.isShowing()) {
                    dialogExitNativeAds.dismiss();
                }
                activity.finish();
            }

            @Override
            public void exitActivity() {
                if (dialogExitNativeAds.isShowing()) {
                    dialogExitNativeAds.dismiss();
                }
                activity.finish();
            }
        });

    }


}
