/*
 * Callback receiving a selected row's index; HolderClickListener calls it.
 */
package com.velvovex.mx.videoplayer;

public interface OnIndexSelectedListener {
    void onIndexSelected(int index);
}
