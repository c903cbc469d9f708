/*
 * Callback taking one int index, named for an index change.
 */
package com.velvovex.mx.videoplayer;

public interface OnIndexChangedListener {
    void onIndexChanged(int index);
}
