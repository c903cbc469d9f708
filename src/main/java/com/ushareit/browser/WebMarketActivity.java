package com.ushareit.browser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.velvovex.mx.videoplayer.Logger;
import com.velvovex.mx.videoplayer.TaskScheduler;
import com.velvovex.mx.videoplayer.WebMarketCallback;
import com.velvovex.mx.videoplayer.WebMarketTimeoutTask;
import com.velvovex.mx.videoplayer.WebMarketViewClient;

import java.util.Timer;

/**
 * Loads an app's store page ("url") in a WebView and opens the store app once the page leads
 * there, fails, or takes too long.
 */
public class WebMarketActivity extends Activity {
    private static final String TAG = "UI.WebMarketActivity";
    private static final long TIMEOUT_MS = 10000L;
    private static final String MARKET = "market://details?id=";
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    private String url;
    private String pkgName;
    private String referrer;
    private String utmSource;
    private String utmMedium;
    private boolean forceUseGp;
    private long startTime;
    private final Timer timer = new Timer(true);

    /** Opens the store for the package straight away (no page to load first). */
    public static void start(Context context, String pkgName, String referrer, String utmSource, String utmMedium,
                             boolean forceUseGp) {
        Intent intent = new Intent(context, WebMarketActivity.class);
        intent.putExtra("pkg_name", pkgName);
        intent.putExtra("referrer", referrer);
        intent.putExtra("utm_source", utmSource);
        intent.putExtra("utm_medium", utmMedium);
        intent.putExtra("force_use_gp", forceUseGp);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        pkgName = intent.getStringExtra("pkg_name");
        referrer = intent.getStringExtra("referrer");
        utmSource = intent.getStringExtra("utm_source");
        utmMedium = intent.getStringExtra("utm_medium");
        forceUseGp = intent.getBooleanExtra("force_use_gp", false);
        WebMarketCallback callback = new WebMarketCallback(this, pkgName, referrer, utmSource, utmMedium, forceUseGp);
        if (TextUtils.isEmpty(url)) {
            TaskScheduler.execute(callback);
            finish();
            return;
        }
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebMarketViewClient(this, callback));
        setContentView(webView);
        startTime = System.currentTimeMillis();
        timer.schedule(new WebMarketTimeoutTask(this), TIMEOUT_MS);
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Opens the package's store page in the store app (only the Play Store when forceUseGp), else
     * on the web; the referrer, or else the utm source and medium, go with it. An activity given
     * as the context closes; one that is closing already has opened the store.
     */
    public static void launchMarket(Context context, String pkgName, String referrer, String utmSource,
                                    String utmMedium, boolean forceUseGp) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        String ref = TextUtils.isEmpty(referrer) ? "utm_source=" + utmSource + "&utm_medium=" + utmMedium : referrer;
        String query = pkgName + "&referrer=" + Uri.encode(ref);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET + query));
        if (forceUseGp) {
            intent.setPackage("com.android.vending");
        }
        open(context, intent, STORE_PAGE + query);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /** Logs how a page load ended; the timeout is off from then on. */
    public static void reportResult(WebMarketActivity activity, String url, String result, long ms) {
        Logger.d(TAG, "result url=" + url + " result=" + result + " time=" + ms);
        activity.timer.cancel();
    }

    /** Opens a store link that the page led to, in the store app, and closes the page. */
    public static void openMarketUrl(WebMarketActivity activity, String url) {
        reportResult(activity, url, "success", System.currentTimeMillis() - activity.startTime);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (activity.forceUseGp) {
            intent.setPackage("com.android.vending");
        }
        open(activity, intent, url.replace(MARKET, STORE_PAGE));
        activity.finish();
    }

    private static void open(Context context, Intent intent, String webUrl) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.d(TAG, "no store app, open " + webUrl);
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static String getRequestUrl(WebMarketActivity activity) {
        return activity.url;
    }

    public static long getStartTime(WebMarketActivity activity) {
        return activity.startTime;
    }

    public static String getPkgName(WebMarketActivity activity) {
        return activity.pkgName;
    }

    public static String getReferrer(WebMarketActivity activity) {
        return activity.referrer;
    }

    public static String getUtmSource(WebMarketActivity activity) {
        return activity.utmSource;
    }

    public static String getUtmMedium(WebMarketActivity activity) {
        return activity.utmMedium;
    }

    public static boolean isForceUseGp(WebMarketActivity activity) {
        return activity.forceUseGp;
    }
}
