package com.draretra.installer.pureteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The ad helper's demo screen and the public calls of its helpers, on the stand-in ads.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String NATIVE_TITLE = "Test ad " + Instance.AdFBGameNative;
    private static final String FB_INTERSTITIAL = "Test ad: " + Instance.AdFBStartGameInterstitial;
    private static final String ADMOB_INTERSTITIAL = "Test ad: " + Instance.AdMobStartGameInterstitial;

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T view(View root, String name) {
        return (T) root.findViewById(root.getResources().getIdentifier(name, "id", root.getContext().getPackageName()));
    }

    /** The text of the full-screen test ad last shown, or null when the last dialog is another. */
    private static String shownAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        return dialog.isShowing() && content instanceof TextView ? ((TextView) content).getText().toString() : null;
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void opensWithBannerNativeAdsExitAdAndTheLoadAndShowInterstitial() {
        MainActivity activity = start();
        View root = activity.getWindow().getDecorView();

        assertTrue(ShadowLog.getLogsForTag("FlurryAgent").get(0).msg.startsWith("init"));
        assertTrue(((ViewGroup) view(root, "layout_include_banner_ads")).getChildAt(0) instanceof AdView);
        assertTrue(AdsExitConfig.dialogExitNativeAds.nativeAd.isAdLoaded());
        assertEquals(NATIVE_TITLE, ((TextView) view(root, "txt_activity_native_ad_social_context_main")).getText().toString());
        assertEquals(View.VISIBLE, view(root, "ll_activity_layout_native_ads_main").getVisibility());
        assertEquals(NATIVE_TITLE, ((TextView) view(root, "txt_title")).getText().toString());
        assertEquals(View.VISIBLE, view(root, "rlt_click_ad").getVisibility());
        assertFalse(AdsSettingFB.progress.isShowing());
        assertEquals(FB_INTERSTITIAL, shownAd());
    }

    @Test
    public void loadAndShowKeepsLoadingUpUntilTheAdArrives() {
        MainActivity activity = start();
        click(activity, R.id.btn_load_and_show);
        assertTrue(AdsSettingFB.progress.isShowing());
        idle();
        assertFalse(AdsSettingFB.progress.isShowing());
        assertEquals(FB_INTERSTITIAL, shownAd());
    }

    @Test
    public void loadThenShowTheFullScreenAdWhichReloadsWhenClosed() {
        MainActivity activity = start();
        click(activity, R.id.btn_load_ad_full);
        idle();
        click(activity, R.id.btn_show_ad_full);
        assertEquals(FB_INTERSTITIAL, shownAd());
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        click(activity, R.id.btn_show_ad_full);
        assertEquals(FB_INTERSTITIAL, shownAd());
    }

    @Test
    public void showNativeLoadsAndShowsTheAdmobInterstitial() {
        MainActivity activity = start();
        click(activity, R.id.btn_show_native);
        assertTrue(AdsSettingGG.progress.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(AdsSettingGG.progress.isShowing());
        assertEquals(ADMOB_INTERSTITIAL, shownAd());
    }

    @Test
    public void backShowsTheExitAdWhoseExitButtonAndAdClickFinish() {
        MainActivity activity = start();
        activity.onBackPressed();
        Dialog exit = AdsExitConfig.dialogExitNativeAds;
        assertTrue(exit.isShowing());
        assertEquals(NATIVE_TITLE, ((TextView) view(exit.getWindow().getDecorView(), "txt_dialog_native_ad_social_context_exit")).getText().toString());
        view(exit.getWindow().getDecorView(), "btn_dialog_exit_ads").performClick();
        assertFalse(exit.isShowing());
        assertTrue(activity.isFinishing());

        MainActivity second = start();
        second.onBackPressed();
        Dialog secondExit = AdsExitConfig.dialogExitNativeAds;
        view(secondExit.getWindow().getDecorView(), "ll_dialog_native_content_exit").performClick();
        assertFalse(secondExit.isShowing());
        assertTrue(second.isFinishing());
    }

    @Test
    public void backShowsTheScreensOwnExitAdAfterALaterScreenLeft() {
        MainActivity first = start();
        MainActivity later = start();
        later.onBackPressed();
        view(AdsExitConfig.dialogExitNativeAds.getWindow().getDecorView(), "btn_dialog_exit_ads").performClick();
        assertTrue(later.isFinishing());

        first.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertSame(first, ((ContextWrapper) exit.getContext()).getBaseContext());
        assertTrue(exit.isShowing());
        view(exit.getWindow().getDecorView(), "btn_dialog_exit_ads").performClick();
        assertFalse(exit.isShowing());
        assertTrue(first.isFinishing());
    }

    @Test
    public void leavingWhileTheAdLoadsClosesTheLoadingDialog() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.btn_load_and_show);
        click(controller.get(), R.id.btn_show_native);
        assertTrue(AdsSettingFB.progress.isShowing() && AdsSettingGG.progress.isShowing());
        controller.pause().stop().destroy();
        assertFalse(AdsSettingFB.progress.isShowing() || AdsSettingGG.progress.isShowing());
    }

    @Test
    public void backWithoutALoadedExitAdFinishesAtOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        Dialog exit = AdsExitConfig.dialogExitNativeAds;
        activity.onBackPressed();
        assertFalse(exit.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void publicCallsThatNoScreenReachesYet() {
        MainActivity activity = start();
        AdsExitConfig.LoadAndShowExitAds(activity);
        idle();
        assertTrue(AdsExitConfig.dialogExitNativeAds.isShowing());
        view(AdsExitConfig.dialogExitNativeAds.getWindow().getDecorView(), "btn_dialog_exit_ads").performClick();
        assertTrue(activity.isFinishing());

        Dialog exitAd = ShadowDialog.getLatestDialog();
        AdsSettingGG.loadADGG(activity);
        AdsSettingGG.showAdsGG();
        assertSame(exitAd, ShadowDialog.getLatestDialog());
        idle();
        AdsSettingGG.showAdsGG();
        assertEquals(ADMOB_INTERSTITIAL, shownAd());

        ConfigFlu.onStart(activity);
        ConfigFlu.onLogEvent(activity, "event");
        ConfigFlu.onViewPage(activity, "page");
        ConfigFlu.onStop(activity);
        assertEquals(5, ShadowLog.getLogsForTag("FlurryAgent").size());

        AdsSettingFB.loadADs(activity);
        AdsSettingFB.onDestroyShowAD();
        AdsSettingFB.onDestroyShowAndLoad();
        AdsSettingFB.onDestroyNativeAdsFB();
        AdsSettingFB.onDestroyNativeAdsLikeBanner();
        AdsSettingFB.onDestroyBannerActivityAdsFB();
        idle();
        Dialog admob = ShadowDialog.getLatestDialog();
        AdsSettingFB.showAds();
        assertSame(admob, ShadowDialog.getLatestDialog());
        assertFalse(AdsSettingFB.nativeAdActivity.isAdLoaded());
        assertFalse(AdsSettingFB.nativeAdsLikeBanner.isAdLoaded());
        assertEquals(0, AdsSettingFB.adView.getChildCount());
    }
}
