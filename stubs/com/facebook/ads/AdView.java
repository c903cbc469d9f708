/*
 * Every load succeeds after a post to the main looper, so onError is never called, and a load
 * finishing after destroy adds nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the Audience Network ad SDK: a banner that shows a blank test ad once loaded.
 */
public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        TestAd.deliver(() -> {
            if (destroyed) {
                return;
            }
            removeAllViews();
            int height = Math.round(adSize.height * getResources().getDisplayMetrics().density);
            addView(TestAd.view(getContext(), placementId),
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
