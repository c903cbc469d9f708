package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.velvovex.mx.videoplayer.edit.menuoperator.MenuOperator$1;
import com.velvovex.mx.videoplayer.edit.menuoperator.MenuOperator$2;
import com.velvovex.mx.videoplayer.edit.menuoperator.MenuOperator$3;
import com.velvovex.mx.videoplayer.edit.popupview.DetailPopupView;
import com.velvovex.mx.videoplayer.edit.popupview.MenuPopupView;
import com.velvovex.mx.videoplayer.edit.popupview.RenamePopupView;
import com.velvovex.mx.videoplayer.play.PlayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries out the item menu's actions. When a popup is set, it supplies the context and the
 * current item.
 */
public class MenuOperator {
    private MenuPopupView popupView;
    private VideoDetailItem item;
    private List<VideoDetailItem> items = new ArrayList();
    private Context context;
    private String folderPath;

    /**
     * These static accessors let the menu's popup subclasses reach private state.
     */
    public static String getFolderPath(MenuOperator operator) {
        return operator.folderPath;
    }

    public static void requestRefresh(MenuOperator operator, VideoDetailItem item) {
        operator.refreshMediaLibrary(item);
    }

    public static List getItems(MenuOperator operator) {
        return operator.items;
    }

    public MenuOperator(List<VideoDetailItem> items, String folderPath) {

        this.items = items;
        this.folderPath = folderPath;
    }

    public Context getContext() {
        return popupView != null ? popupView.getContext() : context;
    }

    public MenuPopupView getPopupView() {
        return popupView;
    }

    public VideoDetailItem getCurrentItem() {
        return popupView != null ? popupView.getMediaItem() : item;
    }

    public MenuOperator setPopupView(MenuPopupView popupView) {
        this.popupView = popupView;
        return this;
    }

    /**
     * Tags 0 to 4 map to play, detail, mark, rename and delete in MenuClickListener.
     */
    public void initClickItems() {
        this.getPopupView().addItem(0);
        this.getPopupView().addItem(1);
        this.getPopupView().addItem(2);
        this.getPopupView().addItem(3);
        this.getPopupView().addItem(4);
    }

    public void showDetail() {
        DetailPopupView detailPopupView = new MenuOperator$1(this, getContext(), getCurrentItem());
        // The detail view offers only an OK button, and notifyNext swaps it in place of the menu.
        detailPopupView.setCancelVisible(false);
        detailPopupView.setOKText(2131034143);
        this.getPopupView().notifyNext(detailPopupView);
        ContentStats.logEvent(this.getContext(), "UF_ContentMenuInformation", this.folderPath);
    }

    public void showMarkOptions() {
        MenuOperator$2 markPopupView = new MenuOperator$2(this, getContext(), this.getCurrentItem().playState);
        this.getPopupView().notifyNext(markPopupView);
    }

    public void deleteItem() {
        // State 4 is set before dismissing, so it is already in place when the popup closes.
        this.popupView.setVideoState(4);
        this.getPopupView().notifyDismiss();
        ContentStats.logEvent(this.getContext(), "UF_ContentMenuDelete", this.folderPath);
    }

    public void playItem() {
        VideoDetailItem i = this.getCurrentItem();
        // A null item only shows a message and leaves the menu open.
        if (i == null) {
            Toast.makeText(this.getContext(), this.getContext().getResources().getString(2131034180), 0).show();
        } else {
            // Builds a one-item playlist started at index 0. The page tag is the folder path plus
            // "/menu info".
            List<PlayableItem> is = new ArrayList();
            is.add(i);
            String previousPage = this.folderPath + "/menu info";
            PlayActivity.start(this.getContext(), is, 0, previousPage);
            this.getPopupView().notifyDismiss();
            ContentStats.logEvent(this.getContext(), "UF_ContentMenuPlay", this.folderPath);
        }
    }

    public void showRename() {
        RenamePopupView renamePopupView = new MenuOperator$3(this, this.getContext());
        renamePopupView.setItem(this.getCurrentItem());
        this.getPopupView().notifyNext(renamePopupView);
    }

    private void refreshMediaLibrary(final VideoDetailItem item) {
        // Before API 19, a media-mounted broadcast for the file stands in for a scan and history
        // is saved at once. Later versions wait for the scan to finish.
        if (Build.VERSION.SDK_INT < 19) {
            this.getContext().sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + item.filePath)));
            HistoryManager.getInstance().save(item);
            this.getPopupView().setVideoState(3);
            Logger.error("MenuOperator", this.getPopupView().getClass().getSimpleName() + ",-> refresh=" + this.getPopupView().getVideoState());
            this.getPopupView().notifyDismiss();
        } else {
            MediaScannerConnection.scanFile(this.getContext(), new String[]{item.filePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Logger.debug("MenuOperator", "ExternalStorage Scanned " + path + ":");
                    Logger.debug("MenuOperator", "ExternalStorage -> uri=" + uri);
                    // The remove runs before the id changes, so the entry dropped is the one under
                    // the old id.
                    HistoryManager.getInstance().deleteVideo(item);
                    // The id becomes the path's hash as decimal text, which can be negative, e.g.
                    // "-1234".
                    item.id = item.filePath.hashCode() + "";
                    HistoryManager.getInstance().save(item);
                    VideoDetailItem currentFolder = FolderRepository.getInstance().getFolder(item.albumId + "");
                    // An unknown album gets a new folder entry named after the parent directory,
                    // with a count of 1. A known album has its count raised by one.
                    if (currentFolder == null) {
                        currentFolder = new VideoDetailItem();
                        currentFolder.filePath = FileUtils.getParentPath(item.filePath);
                        currentFolder.fileName = FileUtils.getName(FileUtils.getParentPath(item.filePath));
                        currentFolder.id = item.albumId + "";
                        currentFolder.albumCount = 1;
                    } else {
                        currentFolder.albumCount++;
                    }

                    FolderRepository.getInstance().save(currentFolder);
                    // Both branches end the same way: set state 3, then dismiss, here on the UI
                    // thread, as the scanner calls back on its own.
                    TaskScheduler.execute(new AsyncCallback() {
                        @Override
                        public void callback(Exception e) {
                            MenuOperator.this.getPopupView().setVideoState(3);
                            Logger.error("MenuOperator", MenuOperator.this.getPopupView().getClass().getSimpleName() + ",-> refresh=" + MenuOperator.this.getPopupView().getVideoState());
                            MenuOperator.this.getPopupView().notifyDismiss();
                        }
                    });
                }
            });
        }

    }
}
