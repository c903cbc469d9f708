package com.velvovex.mx.videoplayer.main;

import android.content.Context;

import com.velvovex.mx.videoplayer.ListStats;
import com.velvovex.mx.videoplayer.VideoListFragment;
import com.velvovex.mx.videoplayer.edit.popupview.DeletePopupView;

import java.util.List;

/**
 * Delete confirmation popup for the video list fragment.
 */
public class MainFragment$9 extends DeletePopupView {

    final VideoListFragment fragment;

    public MainFragment$9(VideoListFragment videolistfragment, Context context, List list)
    {
        super(context, list);
        fragment = videolistfragment;
    }
    
    @Override
    public void onOkClick()
    {
        // Both buttons dismiss the popup first, then act on the fragment.
        notifyDismiss();
        VideoListFragment.processSelection(fragment);
        ListStats.logEvent(getContext(), "UF_ContentMenuDeleteOK", "ContentVideoList");
    }

    @Override
    public void onCancelClick()
    {
        // Cancel drops the selection and leaves edit mode without deleting.
        notifyDismiss();
        VideoListFragment.leaveSelection(fragment);
        VideoListFragment.setEditMode(fragment, false, null);
    }
}
