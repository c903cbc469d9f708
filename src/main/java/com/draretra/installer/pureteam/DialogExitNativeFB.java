/*
 * Shows an exit dialog that carries a Facebook native ad and reports ad and button events to its
 * host through a Listener. The constructor starts the ad load at once. onCreate runs when the
 * dialog is first shown, and it fills the views only if the load has finished by then. The layout
 * and view ids are looked up by name in the context's package, so they must exist there under
 * those exact names. Clicks on the exit button go to exitActivity, and closing anything is left to
 * the listener.
 */
package com.draretra.installer.pureteam;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class DialogExitNativeFB extends Dialog implements View.OnClickListener{
    public static String TAG = "DialogExitNativeFB";
    private Context mContext;

    private TextView txt_dialog_native_ad_body_exit;
    private TextView txt_dialog_native_ad_social_context_exit;
    private LinearLayout ll_dialog_native_content_exit;

    private Button btn_dialog_call_to_action_exit;
    private MediaView mv_native_ad_media_exit;
    private Button btn_dialog_exit_ads;

    private ImageView imv_native_ads_main;
    LinearLayout ll_layout_exit_ad_choices_container;

    public NativeAd nativeAd ;
    Listener mListener;
    /**
     * The listener is assigned before loadDataAds because the ad callbacks call it. The load then
     * runs while the dialog is not yet shown.
     */
    public DialogExitNativeFB(Context context, String ID, Listener mListener) {
        super(context);
        this.mContext = context;
        this.mListener = mListener;
        loadDataAds(ID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getIdentifier returns 0 for an unknown name, so the host package must hold a layout with
        // this exact name.
        this.setContentView(mContext.getResources().getIdentifier("dialog_exit_native_ads_layout","layout", mContext.getPackageName()));
        // The window spans the full width and takes only the height its content needs.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background leaves only the layout's own drawing visible around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Log.d(TAG, "onCreate");
        ll_dialog_native_content_exit = findViewById(mContext.getResources().getIdentifier("ll_dialog_native_content_exit","id", mContext.getPackageName()));
        txt_dialog_native_ad_social_context_exit = findViewById(mContext.getResources().getIdentifier("txt_dialog_native_ad_social_context_exit","id", mContext.getPackageName()));
        txt_dialog_native_ad_body_exit = findViewById(mContext.getResources().getIdentifier("txt_dialog_native_ad_body_exit","id", mContext.getPackageName()));
        btn_dialog_call_to_action_exit = findViewById(mContext.getResources().getIdentifier("btn_dialog_call_to_action_exit","id", mContext.getPackageName()));
        mv_native_ad_media_exit = findViewById(mContext.getResources().getIdentifier("mv_native_ad_media_exit","id", mContext.getPackageName()));
        btn_dialog_exit_ads = findViewById(mContext.getResources().getIdentifier("btn_dialog_exit_ads","id", mContext.getPackageName()));
        imv_native_ads_main = findViewById(mContext.getResources().getIdentifier("imv_native_ads_main","id", mContext.getPackageName()));
        ll_layout_exit_ad_choices_container = findViewById(mContext.getResources().getIdentifier("ll_layout_exit_ad_choices_container","id", mContext.getPackageName()));

        // Only the exit button gets this dialog as its click handler. The ad views are made
        // clickable by registerViewForInteraction below.
        btn_dialog_exit_ads.setOnClickListener(this);

        try {
            // Ad content is bound only when the ad loaded before onCreate (showADs fired then, from
            // onAdLoaded). Otherwise the dialog shows without ad content.
            if (nativeAd.isAdLoaded()){
                txt_dialog_native_ad_social_context_exit.setText(nativeAd.getAdTitle());
                txt_dialog_native_ad_body_exit.setText(nativeAd.getAdBody());
                mv_native_ad_media_exit.setNativeAd(nativeAd);
                btn_dialog_call_to_action_exit.setText(nativeAd.getAdCallToAction());

                List<View> clickableViews = new ArrayList<>();
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                // The SDK helper fetches the ad's icon and draws it into imv_native_ads_main.
                NativeAd.downloadAndDisplayImage(adIcon, imv_native_ads_main);

                clickableViews.add(ll_dialog_native_content_exit);
                clickableViews.add(btn_dialog_call_to_action_exit);

                // The content container is registered as the ad view, and both it and the
                // call-to-action button become clickable for the ad. Those clicks reach
                // onAdClicked and so clickAds.
                nativeAd.registerViewForInteraction(ll_dialog_native_content_exit, clickableViews);

                AdChoicesView adChoicesView = new AdChoicesView(mContext, nativeAd, true);
                // The AdChoices control is added into its own container, which must be present in
                // the layout.
                ll_layout_exit_ad_choices_container.addView(adChoicesView);
            }

            Log.d(TAG, "show");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void loadDataAds(String ID){
        Log.d(TAG, "loadDataAds");
        // Each call replaces nativeAd with a new ad and listener, and the constructor makes the
        // first call.
        nativeAd = new NativeAd(mContext, ID);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Failures are reported through loadError. onAdLoaded tells the host through
                // showADs; a dialog already created is not filled in later.
                Log.d(TAG, "error" + adError.getErrorMessage());
                mListener.loadError();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "onAdLoaded");
                mListener.showADs();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "onAdClicked");
                mListener.clickAds();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Impressions are only logged, because the listener has no method for them.
                Log.d(TAG, "onLoggingImpression");
            }
        });
        // MediaCacheFlag.ALL asks the SDK to cache the ad's media as part of the load.
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }


    @Override
    public void onContentChanged() {
        super.onContentChanged();

    }

    @Override
    public void onClick(View v){
            // Any other view passed here is ignored, and the dialog is not dismissed, so the
            // listener decides what happens next.
            if (v == btn_dialog_exit_ads){
                mListener.exitActivity();
            }
    }

    /**
     * The host implements these callbacks: exitActivity for the exit button, clickAds for ad
     * clicks, loadError for a failed load and showADs once the ad has loaded.
     */
    public interface Listener{
        public void exitActivity();
        public void clickAds();
        public void loadError();
        public void showADs();
    }
}
