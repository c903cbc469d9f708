package com.velvovex.mx.videoplayer.content.activity;

import android.content.Context;

import com.velvovex.mx.videoplayer.ListStats;
import com.velvovex.mx.videoplayer.BaseContentFragment;
import com.velvovex.mx.videoplayer.ActionClickListener2;
import com.velvovex.mx.videoplayer.edit.popupview.DeletePopupView;

import java.util.List;

/**
 * Delete confirmation popup. Both buttons dismiss it first, then act on the host held by the
 * listener.
 */
public class ContentLoadActivity$5$1
        extends DeletePopupView {
    final ActionClickListener2 listener;

    public ContentLoadActivity$5$1(ActionClickListener2 paramListener, Context paramContext, List paramList) {
        super(paramContext, paramList);
        this.listener = paramListener;
    }

    @Override
    public void onCancelClick() {
        notifyDismiss();
        // Cancel leaves edit mode and unticks every checked item in the adapter.
        this.listener.host.updateEditMode(false, null);
        this.listener.host.adapter.clearChecked();
    }

    @Override
    public void onOkClick() {
        notifyDismiss();
        BaseContentFragment.deleteSelected(this.listener.host);
        // Logged after the delete call returns, tagged with the host's page id.
        ListStats.logEvent(getContext(), "UF_ContentMenuDeleteOK", this.listener.host.getPageId());
    }
}
