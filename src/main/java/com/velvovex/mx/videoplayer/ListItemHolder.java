/*
 * Holder for a list row, inflated from video_list_item without attaching it to the parent. It adds
 * nothing to the shared fields.
 */
package com.velvovex.mx.videoplayer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ListItemHolder extends VideoItemHolder {
    public ListItemHolder(View itemView) {
        super(itemView);
    }


    public static View inflateListItem(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_item, parent, false);
    }
}
