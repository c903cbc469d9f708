/*
 * Holder for the folder header row, inflated from video_list_folder_item. It adds a folder icon, a
 * divider and a layout to the shared video row fields.
 */
package com.velvovex.mx.videoplayer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class FolderItemHolder extends VideoItemHolder {

    public ImageView folderIcon;

    public View folderDivider;

    public RelativeLayout folderLayout;

    public View rootView;
    public FolderItemHolder(View itemView) {
        // The base constructor looks up the shared fields first. findViewById returns null for any
        // id the layout lacks.
        super(itemView);

        rootView = itemView;
        folderLayout = rootView.findViewById(R.style.Base_Widget_AppCompat_CompoundButton_RadioButton);
        folderDivider = rootView.findViewById(R.style.Base_Widget_AppCompat_ButtonBar);
        folderIcon = rootView.findViewById(R.style.Base_Widget_AppCompat_CompoundButton_CheckBox);
    }

    /**
     * Inflates without attaching to parent, because RecyclerView attaches row views itself.
     */
    public static View inflateFolderItem(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_folder_item, parent, false);
    }

}
