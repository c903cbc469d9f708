/*
 * Receives the id of the popup row the user picked.
 */
package com.velvovex.mx.videoplayer;

public interface ItemSelectListener {
    void onItemSelected(int position);
}
