/*
 * Click handler that opens the terms of service page in a browser with a localized title.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.view.View;

import com.velvovex.mx.videoplayer.main.flash.FlashView;

public class TermsClickListener
        implements View.OnClickListener {
    final FlashView flashView;
    final Context context;

    public TermsClickListener(final FlashView flashView,
                              final Context context) {
        this.flashView = flashView;
        this.context = context;
    }

    @Override
    public void onClick(final View view) {
        // The address is fixed; only the title comes from string resources.
        BrowserLauncher.open(this.context,
                "https://privacy.example/policy/",
                this.context.getString(R.string.terms_of_service));
    }
}
