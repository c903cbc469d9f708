/*
 * Passes clicks to onSafeClick only when ClickDebouncer does not judge them rapid; other clicks
 * are dropped.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

public abstract class SafeClickListener implements View.OnClickListener
{

    @Override
    public void onClick(View v) {
        if (!ClickDebouncer.isRapidClick(v)) {
            onSafeClick(v);
        }
    }
    public abstract void onSafeClick(View v);
}
