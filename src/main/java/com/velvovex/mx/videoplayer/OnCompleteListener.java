/*
 * A single callback with no arguments that signals completion.
 */
package com.velvovex.mx.videoplayer;

public interface OnCompleteListener {
    void onComplete();
}
