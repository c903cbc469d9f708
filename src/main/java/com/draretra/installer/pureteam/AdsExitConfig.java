package com.draretra.installer.pureteam;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds each activity's exit dialog; dialogExitNativeAds is the one created last. The listeners
 * and showAds act on their own activity's dialog, and let go of it when that activity finishes.
 */
public class AdsExitConfig {
    public static String TAG = "AdsExitConfig";
    public static DialogExitNativeFB dialogExitNativeAds;
    private static final Map<Activity, DialogExitNativeFB> dialogs = new HashMap<>();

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
                // Clicking the ad and leaving both dismiss this activity's dialog if visible and
                // then end the activity.
                DialogExitNativeFB dialog = dialogs.get(activity);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                activity.finish();
                release(activity);
            }

            @Override
            public void exitActivity() {
                Log.d(TAG, "showADs");
                DialogExitNativeFB dialog = dialogs.get(activity);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                activity.finish();
                release(activity);
            }
        });
        dialogs.put(activity, dialogExitNativeAds);
    }

    /**
     * loadNativeAdsExit or LoadAndShowExitAds must have run first. If the native ad has not
     * loaded, the activity finishes at once and does not wait.
     */
    public static void showAds(final Activity activity) {
        DialogExitNativeFB dialog = dialogs.get(activity);
        boolean adLoaded = dialog != null && dialog.nativeAd.isAdLoaded();
        if (adLoaded) {
            Log.d("aaaaa", dialog.nativeAd.getAdTitle());
            dialog.show();
        } else {
            activity.finish();
            release(activity);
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
                dialogs.get(activity).show();
            }

            @Override
            public void loadError() {

            }

            @Override
            public void clickAds() {
                DialogExitNativeFB dialog = dialogs.get(activity);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                activity.finish();
                release(activity);
            }

            @Override
            public void exitActivity() {
                DialogExitNativeFB dialog = dialogs.get(activity);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                activity.finish();
                release(activity);
            }
        });
        dialogs.put(activity, dialogExitNativeAds);
    }

    /** Lets go of the activity's dialog, and of the last one created when that is it. */
    private static void release(Activity activity) {
        if (dialogs.remove(activity) == dialogExitNativeAds) {
            dialogExitNativeAds = null;
        }
    }


}
