/*
 * Lets a popup hand PopupFragment the next popup to show, or null to close it.
 */
package com.velvovex.mx.videoplayer;

import com.velvovex.mx.videoplayer.edit.popupview.base.BasePopupView;

public interface PopupNextListener {
    void onPopupNext(BasePopupView popup);
}
