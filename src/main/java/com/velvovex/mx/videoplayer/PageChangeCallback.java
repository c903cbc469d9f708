package com.velvovex.mx.videoplayer;

import android.support.v4.view.ViewPager;

/**
 * Page change callback of the tab strip's ViewPager.
 */
public interface PageChangeCallback extends ViewPager.OnPageChangeListener {
}
