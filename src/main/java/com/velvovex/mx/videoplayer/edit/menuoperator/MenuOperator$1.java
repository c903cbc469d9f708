package com.velvovex.mx.videoplayer.edit.menuoperator;

import android.content.Context;

import com.velvovex.mx.videoplayer.VideoDetailItem;
import com.velvovex.mx.videoplayer.MenuOperator;
import com.velvovex.mx.videoplayer.edit.popupview.DetailPopupView;

public class MenuOperator$1 extends DetailPopupView {
    final MenuOperator menuOperator;

    public MenuOperator$1(final MenuOperator this$0, final Context context, final VideoDetailItem item) {
        super(context, item);
        this.menuOperator = this$0;
    }
    
    /**
     * Unlike OK, cancel does not call notifyDismiss here.
     */
    @Override
    public void onCancelClick() {
    }
    
    @Override
    public void onOkClick() {
        this.notifyDismiss();
    }
}
