/*
 * Main screen that sets up analytics and ads when created and lets buttons trigger further ad
 * calls. onCreate inflates the layout, wires the buttons, starts Flurry, and then runs the banner,
 * exit-ad, native-ad and load-and-show setup calls in that order. Back presses are handed to
 * AdsExitConfig.showAds, and onDestroy releases the ad objects the screen started.
 */
package com.draretra.installer.pureteam;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MainActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "MainAC";

    private Button btnLoadAdFull;
    private Button btnShowAdFull;
    private Button btnLoadAndShow;
    private Button btnShowNative;
    private Button btnFragment;

    /**
     * Must run after setContentView, because findViewById looks in the inflated layout and returns
     * null before it exists.
     */
    private void findViews(){
        btnLoadAdFull = findViewById(R.id.btn_load_ad_full);
        btnShowAdFull = findViewById(R.id.btn_show_ad_full);
        btnLoadAndShow = findViewById(R.id.btn_load_and_show);
        btnShowNative = findViewById(R.id.btn_show_native);
        btnFragment = findViewById(R.id.btn_fragment);

        btnLoadAdFull.setOnClickListener(this);
        btnShowAdFull.setOnClickListener(this);
        btnLoadAndShow.setOnClickListener(this);
        btnShowNative.setOnClickListener(this);
        btnFragment.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is compared by identity with the stored buttons, and each match
        // forwards to one static ad call.
        if (view == btnLoadAdFull){
            AdsSettingFB.loadADs(this);
        }else if (view == btnShowAdFull){
            AdsSettingFB.showAds();
        }else if (view == btnLoadAndShow){
            AdsSettingFB.showAndLoadADs(this);
        }else if (view == btnShowNative){
            AdsSettingGG.loadAndShowAdmob(this);
        }else if (view == btnFragment){

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViews();
        ConfigFlu.initFlurry(this);
        //ADS
        AdsSettingFB.showBannerInActivityInclude(this);
        AdsExitConfig.loadNativeAdsExit(this);

        AdsSettingFB.setupNativeAds(this);
        AdsSettingFB.setupNativeAdsLikeBanner(this);
        // btnLoadAndShow calls the same method, so a tap repeats the load-and-show started here.
        AdsSettingFB.showAndLoadADs(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back does not finish the activity by itself.
        // Whether the activity closes depends on AdsExitConfig.showAds.
        AdsExitConfig.showAds(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner ad shown by showBannerInActivityInclude, and the loading dialog and
        // interstitial of showAndLoadADs, and loadAndShowAdmob's loading dialog.
        AdsSettingFB.onDestroyBannerActivityAdsFB();
        AdsSettingFB.onDestroyShowAndLoad();
        AdsSettingGG.onDestroyLoadAndShow();
    }
}
