package com.velvovex.mx.videoplayer.edit.menuoperator;

import android.content.Context;
import android.widget.Toast;

import com.velvovex.mx.videoplayer.FileHandle;
import com.velvovex.mx.videoplayer.ContentStats;
import com.velvovex.mx.videoplayer.Logger;
import com.velvovex.mx.videoplayer.MenuOperator;
import com.velvovex.mx.videoplayer.VideoDetailItem;
import com.velvovex.mx.videoplayer.edit.popupview.RenamePopupView;

import java.util.Iterator;

public class MenuOperator$3 extends RenamePopupView {
    final MenuOperator menuOperator;

    public MenuOperator$3(final MenuOperator this$0, final Context context) {
        super(context);
        this.menuOperator = this$0;
    }
    
    @Override
    public void onCancelClick() {
        this.notifyDismiss();
    }
    
    @Override
    public void onOkClick() {
        final VideoDetailItem currentItem = this.menuOperator.getCurrentItem();
        if (currentItem != null) {
            // Writability is checked before renamability. Either failure shows a short toast
            // (duration 0 is Toast.LENGTH_SHORT) and keeps the dialog open.
            final FileHandle of = FileHandle.fromPath(currentItem.getPath());
            if (!of.canWrite()) {
                Toast.makeText(this.getContext(), this.getContext().getResources().getString(2131034180), 0).show();
                return;
            }
            if (!of.isRenamable()) {
                Toast.makeText(this.getContext(), this.getContext().getResources().getString(2131034181), 0).show();
                return;
            }
            // Keeps the directory with its trailing slash and the old extension, and swaps only
            // the base name. Path "/sdcard/Movies/a.mp4", name "a.mp4" and input "b" give
            // "/sdcard/Movies/b.mp4"; a name with no dot has no extension to keep.
            final String format = String.format("%s%s", currentItem.getPath().substring(0, currentItem.getPath().lastIndexOf("/") + 1), this.getInputContent() + (currentItem.fileName.lastIndexOf(".") < 0 ? "" : currentItem.fileName.substring(currentItem.fileName.lastIndexOf("."))));
            if (MenuOperator.getItems(this.menuOperator) != null && !MenuOperator.getItems(this.menuOperator).isEmpty()) {
                final Iterator<VideoDetailItem> iterator = MenuOperator.getItems(this.menuOperator).iterator();
                // Refuse a new name that another item in the list already uses
                boolean pathExists = false;
                while (iterator.hasNext()) {
                    // The match ignores case, and the current item is in the list too, so keeping
                    // the same name in any case is refused.
                    if (iterator.next().filePath.equalsIgnoreCase(format)) {
                        pathExists = true;
                        break;
                    }
                }
                if (pathExists) {
                    this.setEditNotEnable();
                    Toast.makeText(this.getContext(), this.getResources().getString(2131034179), 0).show();
                    return;
                }
            }
            Logger.log("MenuOperator", " newPath path:" + format);
            if (this.operateListener != null) {
                this.operateListener.onCancel();
            }
            final FileHandle of2 = FileHandle.fromPath(format);
            if (!of.renameTo(of2)) {
                Toast.makeText(this.getContext(), this.getContext().getResources().getString(2131034181), 0).show();
                return;
            }
            // Name and path are read back from the new FileHandle. The sort key is recomputed before
            // the refresh, so ordering uses the new name.
            currentItem.fileName = of2.getName();
            currentItem.filePath = of2.getPath();
            currentItem.computeSortKey();
            MenuOperator.requestRefresh(this.menuOperator, currentItem);
            ContentStats.logEvent(this.getContext(), "UF_ContentMenuRename", MenuOperator.getFolderPath(this.menuOperator));
        }
    }
}
