package com.draretra.installer.pureteam;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Static holders with one ad object per use. Each setup method overwrites its field, so the
 * matching destroy method only releases the most recent instance.
 */
public class AdsSettingFB {
    public static final String TAG = "AdsSettingFB";
    public static InterstitialAd interstitialAdLoadAndShow;
    public static InterstitialAd interstitialAdLoadAd;
    public static ProgressDialog progress;
    public static CountDownTimer Timer;
    public static AdView adView;
    public static NativeAd nativeAdActivity,nativeAdsLikeBanner;

    /**
     * Shows a non-cancelable "Loading..." dialog, loads an interstitial and shows it the moment it
     * arrives. The dialog closes on load, on error, on exception or after 2 seconds, whichever
     * comes first. The ad can still appear after the timeout.
     */
    public static void showAndLoadADs(final Activity mContext) {
        // Only onFinish does work, about 2000 ms after start. It reads the progress field when it
        // fires, so it sees the dialog created just below.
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
        try {
            interstitialAdLoadAndShow = new InterstitialAd(mContext, Instance.AdFBStartGameInterstitial);
            interstitialAdLoadAndShow.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }
                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d(TAG, "onAdLoaded" + ad.toString());
                    // The loading dialog is dismissed before show, so it is gone when the
                    // interstitial covers the screen.
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }
                    interstitialAdLoadAndShow.show();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(TAG, "onAdClicked");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d(TAG, "onImpression");
                }
            });
            if (!progress.isShowing()) {
                progress.show();
            }
            interstitialAdLoadAndShow.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
            if (progress.isShowing()) {
                progress.dismiss();
            }
        }
    }

    /**
     * Stops the latest loading dialog's timer and closes the dialog, for the activity's onDestroy,
     * and releases only the latest load-and-show interstitial, when one was created.
     */
    public static void onDestroyShowAndLoad() {
        try {
            if (Timer != null) {
                Timer.cancel();
                if (progress.isShowing()) {
                    progress.dismiss();
                }
            }
            if (interstitialAdLoadAndShow != null) {
                Log.d(TAG, "onDestroyShowAndLoad");
                interstitialAdLoadAndShow.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Preloads an interstitial for showAds. After each dismissal it requests the next one, so one
     * instance serves repeated shows.
     */
    public static void loadADs(final Activity mContext) {
        try {
            interstitialAdLoadAd = new InterstitialAd(mContext, Instance.AdFBStartGameInterstitial);
            interstitialAdLoadAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.d(TAG, "onInterstitialDisplayed");
                }
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.d(TAG, "onInterstitialDismissed");
                    // Reload on dismissal keeps an ad ready for the next showAds call.
                    interstitialAdLoadAd.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d(TAG, "onErrorloadADs" + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d(TAG, "onAdLoadedloadADs");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(TAG, "onClickedloadADs");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d(TAG, "onImpressionloadADs");
                }
            });
            interstitialAdLoadAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception from show is only logged, including a null field when loadADs never ran.
     */
    public static void showAds() {
        try {
            interstitialAdLoadAd.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onDestroyShowAD() {
        try {
            if (interstitialAdLoadAd != null) {
           interstitialAdLoadAd .destroy();

        } }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills a native ad into views found by resource name at runtime, so the activity layout must
     * contain all of these ids. The root layout is made visible only once an ad loads and is set
     * GONE on error.
     */
    public static void setupNativeAds(final Activity activity) {
        MediaView mv_activity_native_ad_media_main = activity.findViewById(activity.getResources().getIdentifier("mv_activity_native_ad_media_main","id",activity.getPackageName()));
        TextView txt_activity_native_ad_social_context_main = activity.findViewById(activity.getResources().getIdentifier("txt_activity_native_ad_social_context_main","id",activity.getPackageName()));
        TextView txt_activity_native_ad_body_main= activity.findViewById(activity.getResources().getIdentifier("txt_activity_native_ad_body_main","id",activity.getPackageName()));
        Button btn_activity_to_action_ads_main= activity.findViewById(activity.getResources().getIdentifier("btn_activity_to_action_ads_main","id",activity.getPackageName()));
        final LinearLayout ll_activity_layout_native_ads_main= activity.findViewById(activity.getResources().getIdentifier("ll_activity_layout_native_ads_main","id",activity.getPackageName()));
        LinearLayout ll_layout_activity_ad_choices_container= activity.findViewById(activity.getResources().getIdentifier("ll_layout_activity_ad_choices_container","id",activity.getPackageName()));
        final LinearLayout ll_layout_activity_click_native_main= activity.findViewById(activity.getResources().getIdentifier("ll_layout_activity_click_native_main","id",activity.getPackageName()));
        Log.d(TAG, "loadDataAds");
        nativeAdActivity= new NativeAd(activity, Instance.AdFBGameNative);
        nativeAdActivity.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {

                Log.d(TAG, "error" + error.getErrorMessage());
                ll_activity_layout_native_ads_main.setVisibility(View.GONE);

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "onAdLoaded");


                txt_activity_native_ad_social_context_main.setText(nativeAdActivity.getAdTitle());
                txt_activity_native_ad_body_main.setText(nativeAdActivity.getAdBody());
                mv_activity_native_ad_media_main.setNativeAd(nativeAdActivity);
                btn_activity_to_action_ads_main.setText(nativeAdActivity.getAdCallToAction());
                // Each successful load appends another AdChoices view, and the container is not
                // cleared first.
                AdChoicesView adChoicesView = new AdChoicesView(activity,nativeAdActivity, true);
                ll_layout_activity_ad_choices_container.addView(adChoicesView);

                // Both the click area and the call-to-action button open the ad. The root is shown
                // before the views are registered.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(ll_layout_activity_click_native_main);
                clickableViews.add(btn_activity_to_action_ads_main);
                ll_activity_layout_native_ads_main.setVisibility(View.VISIBLE);
                nativeAdActivity.registerViewForInteraction(ll_layout_activity_click_native_main,clickableViews);

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "onLoggingImpression");
            }
        });
        // ALL caches icon and media before onAdLoaded, so the views can render right away.
        nativeAdActivity.loadAd(NativeAd.MediaCacheFlag.ALL);

    }

    /**
     * Same flow as setupNativeAds for a compact layout with different ids and an icon image
     * instead of a MediaView. Here the clickable RelativeLayout is also what gets hidden or shown.
     */
    public static void setupNativeAdsLikeBanner(final Activity activity) {

        TextView txt_title = activity.findViewById(activity.getResources().getIdentifier("txt_title","id",activity.getPackageName()));
        TextView txt_des= activity.findViewById(activity.getResources().getIdentifier("txt_des","id",activity.getPackageName()));
        Button btn_action_call_ads= activity.findViewById(activity.getResources().getIdentifier("btn_action_call_ads","id",activity.getPackageName()));
        LinearLayout ll_adchoise= activity.findViewById(activity.getResources().getIdentifier("ll_adchoise","id",activity.getPackageName()));
        final RelativeLayout rlt_click_ad= activity.findViewById(activity.getResources().getIdentifier("rlt_click_ad","id",activity.getPackageName()));
        ImageView imv_icon_ads = activity.findViewById(activity.getResources().getIdentifier("imv_icon_ads","id",activity.getPackageName()));

        Log.d(TAG, "loadDataAds");
        nativeAdsLikeBanner= new NativeAd(activity, Instance.AdFBGameNative);
        nativeAdsLikeBanner.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {

                Log.d(TAG, "error" + error.getErrorMessage());
                rlt_click_ad.setVisibility(View.GONE);

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "onAdLoaded");


                txt_title.setText(nativeAdsLikeBanner.getAdTitle());
                txt_des.setText(nativeAdsLikeBanner.getAdBody());
                btn_action_call_ads.setText(nativeAdsLikeBanner.getAdCallToAction());

                // The icon is fetched asynchronously into the ImageView; the text fields are
                // already set.
                NativeAd.Image adIcon = nativeAdsLikeBanner.getAdIcon();
                // download and display the image
                NativeAd.downloadAndDisplayImage(adIcon, imv_icon_ads);

                AdChoicesView adChoicesView = new AdChoicesView(activity,nativeAdsLikeBanner, true);
                ll_adchoise.addView(adChoicesView);

                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(rlt_click_ad);
                clickableViews.add(btn_action_call_ads);
                rlt_click_ad.setVisibility(View.VISIBLE);
                nativeAdsLikeBanner.registerViewForInteraction(rlt_click_ad,clickableViews);

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "onLoggingImpression");
            }
        });
        nativeAdsLikeBanner.loadAd(NativeAd.MediaCacheFlag.ALL);

    }

    /**
     * Releases the latest banner-style native ad and does nothing when none was created.
     */
    public static void onDestroyNativeAdsLikeBanner() {
        try {
            if (nativeAdsLikeBanner != null) {
                nativeAdsLikeBanner.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the latest activity native ad and does nothing when none was created.
     */
    public static void onDestroyNativeAdsFB() {
        try {
            if (nativeAdActivity != null) {
                nativeAdActivity.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates a 50dp-high banner inside the layout_include_banner_ads container. Exceptions, such
     * as a missing container, are only logged and no banner appears.
     */
    public static void showBannerInActivityInclude(Activity activity) {
        try {
            AdsSettingFB.adView = new AdView(activity, Instance.AdFBGameBanner, AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = activity.findViewById(activity.getResources().getIdentifier("layout_include_banner_ads", "id", activity.getPackageName()));
            adContainer.addView(AdsSettingFB.adView);
            AdsSettingFB.adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d(TAG, "onErrorshowBannerInActivityInclude");
                }

                @Override

                public void onAdLoaded(Ad ad) {
                    Log.d(TAG, "onAdLoadedshowBannerInActivityInclude");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(TAG, "onAdClickedshowBannerInActivityInclude");

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d(TAG, "onLoggingImpressionshowBannerInActivityInclude");

                }
            });
            AdsSettingFB.adView.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Releases the latest banner view and does nothing when none was created.
     */
    public static void onDestroyBannerActivityAdsFB() {
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
