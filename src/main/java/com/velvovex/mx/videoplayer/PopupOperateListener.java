/*
 * Two popup callbacks: PopupFragment calls onConfirm when it dismisses, and rename calls onCancel
 * before renaming.
 */
package com.velvovex.mx.videoplayer;

public interface PopupOperateListener {
    void onConfirm();

    void onCancel();
}
