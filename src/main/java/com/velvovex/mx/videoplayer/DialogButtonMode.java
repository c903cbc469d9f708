/*
 * Chooses whether the confirmation dialog shows one button or two.
 */
package com.velvovex.mx.videoplayer;

public enum DialogButtonMode {
    ONEBUTTON,
    TWOBUTTON
}
