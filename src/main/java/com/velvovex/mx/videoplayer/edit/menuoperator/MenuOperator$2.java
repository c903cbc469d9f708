package com.velvovex.mx.videoplayer.edit.menuoperator;

import android.content.Context;

import com.velvovex.mx.videoplayer.ContentStats;
import com.velvovex.mx.videoplayer.HistoryManager;
import com.velvovex.mx.videoplayer.MenuOperator;
import com.velvovex.mx.videoplayer.edit.popupview.MarkPopupView;

import java.util.LinkedHashMap;

public class MenuOperator$2 extends MarkPopupView {
    final MenuOperator menuOperator;

    public MenuOperator$2(final MenuOperator this$0, final Context context, final String s) {
        super(context, s);
        this.menuOperator = this$0;
    }
    
    @Override
    public void onCancelClick() {
        this.notifyDismiss();
        final LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        linkedHashMap.put("from", MenuOperator.getFolderPath(this.menuOperator));
        linkedHashMap.put("markState", this.getMarkContent());
        ContentStats.logEvent(this.getContext(), "UF_ContentMenuMark", linkedHashMap);
    }
    
    @Override
    public void onOkClick() {
        // The mark is set on the item before saveHistory, so the stored record carries it. The
        // popup state is updated before the view is dismissed.
        this.menuOperator.getCurrentItem().playState = this.getMarkContent();
        HistoryManager.getInstance().saveHistory(this.menuOperator.getCurrentItem());
        this.menuOperator.getPopupView().setVideoState(2);
        this.notifyDismiss();
        final LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        linkedHashMap.put("from", MenuOperator.getFolderPath(this.menuOperator));
        linkedHashMap.put("markState", this.getMarkContent());
        ContentStats.logEvent(this.getContext(), "UF_ContentMenuMark", linkedHashMap);
    }
}
