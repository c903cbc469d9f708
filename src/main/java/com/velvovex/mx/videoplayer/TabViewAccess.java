package com.velvovex.mx.videoplayer;

/**
 * Marks the tab strip's own way into TabPageChangeListener's private constructor; it holds nothing.
 */
public final class TabViewAccess {
    private TabViewAccess() {
    }
}
