package com.velvovex.mx.videoplayer;

import android.content.Intent;
import android.text.TextUtils;

/**
 * Where a view intent came from: the portal its sender names, "unknown_portal" when it names none.
 */
public class IntentSource {
    private final String portal;

    private IntentSource(String portal) {
        this.portal = portal;
    }

    public static IntentSource fromIntent(Intent intent) {
        String portal = intent.getStringExtra("portal");
        return new IntentSource(TextUtils.isEmpty(portal) ? "unknown_portal" : portal);
    }

    @Override
    public String toString() {
        return this.portal;
    }
}
