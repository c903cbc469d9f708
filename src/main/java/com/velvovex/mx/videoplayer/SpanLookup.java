package com.velvovex.mx.videoplayer;

import android.support.v7.widget.GridLayoutManager;

/**
 * Span size lookup of the app's grid layouts.
 */
public abstract class SpanLookup extends GridLayoutManager.SpanSizeLookup {
}
