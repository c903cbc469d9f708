/*
 * Reports whether a view was clicked within 500 ms of its last accepted click. The accepted time
 * is stored in the view's own tag, keyed by a resource id.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

public class ClickDebouncer {
    private static final long DEBOUNCE_MS = 500; // 过滤间隔

    public static boolean isRapidClick(View v) {
        try {
            // 获取上次点击时间
            Object tag = v.getTag(R.style.Base_Theme_AppCompat_DialogWhenLarge);
            // A missing tag means no earlier click, so 0 lets the first click pass. Any exception,
            // such as a non-Long tag under this key, counts as not rapid.
            long lastClickTime = tag == null ? 0 : (Long) tag;

            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime < DEBOUNCE_MS) {
                return true; // 快速重复点击，丢弃
            }
            v.setTag(R.style.Base_Theme_AppCompat_DialogWhenLarge, currentTime);
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
