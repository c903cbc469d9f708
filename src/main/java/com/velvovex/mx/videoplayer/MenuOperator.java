/*
 * Controller behind a video's context menu. MenuClickListener calls its actions, which either
 * close the menu or swap in a follow-up popup through notifyNext: a detail view, a mark chooser or
 * a rename box. Each follow-up is a nested subclass holding a back-reference to this operator.
 * Outcomes reach the caller as a video state code on the menu popup, set before it is dismissed: 2
 * after a mark is saved, 3 after a renamed file is rescanned, and 4 when delete is chosen.
 * setPopupView must be called before any action, because the actions work through the menu popup.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.velvovex.mx.videoplayer.edit.popupview.DetailPopupView;
import com.velvovex.mx.videoplayer.edit.popupview.MarkPopupView;
import com.velvovex.mx.videoplayer.edit.popupview.MenuPopupView;
import com.velvovex.mx.videoplayer.edit.popupview.RenamePopupView;
import com.velvovex.mx.videoplayer.play.PlayActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class MenuOperator {
    private MenuPopupView popupView;
    private VideoDetailItem item;
    /**
     * The folder's item list, which rename checks new paths against.
     */
    private List<VideoDetailItem> items = new ArrayList();
    private Context context;
    /**
     * Passed with every analytics event and used to build playItem's previous-page label.
     */
    private String folderPath;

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

    /**
     * Uses the menu popup's context once setPopupView has run; the field is only the fallback.
     */
    public Context getContext() {
        return popupView != null ? popupView.getContext() : context;
    }

    public MenuPopupView getPopupView() {
        return popupView;
    }

    /**
     * Play, detail, mark and rename all read their item through here, so they act on what the menu
     * popup shows.
     */
    public VideoDetailItem getCurrentItem() {
        return popupView != null ? popupView.getMediaItem() : item;
    }

    /**
     * Returns this, so creation and wiring can be chained.
     */
    public MenuOperator setPopupView(MenuPopupView popupView) {
        this.popupView = popupView;
        return this;
    }

    /**
     * These numbers are the tags MenuClickListener switches on, so their values must stay in step
     * with it.
     */
    public void initClickItems() {
        this.getPopupView().addItem(0);
        this.getPopupView().addItem(1);
        this.getPopupView().addItem(2);
        this.getPopupView().addItem(3);
        this.getPopupView().addItem(4);
    }

    public void showDetail() {
        DetailPopupView detailPopupView = new DetailPopup(this, getContext(), getCurrentItem());
        // The detail view offers only an OK button, and notifyNext swaps it in place of the menu.
        detailPopupView.setCancelVisible(false);
        detailPopupView.setOKText(R.string.menu_ok);
        this.getPopupView().notifyNext(detailPopupView);
        ContentStats.logEvent(this.getContext(), "UF_ContentMenuInformation", this.folderPath);
    }

    /**
     * The chooser starts from the item's current mark; the mark is saved only in
     * MarkPopup.onOkClick.
     */
    public void showMarkOptions() {
        this.getPopupView().notifyNext(new MarkPopup(this, getContext(), this.getCurrentItem().playState));
    }

    /**
     * Only records state 4 on the menu popup and dismisses it; this method does not touch the
     * file. It uses the field directly, so setPopupView must already have run.
     */
    public void deleteItem() {
        this.popupView.setVideoState(4);
        this.getPopupView().notifyDismiss();
        ContentStats.logEvent(this.getContext(), "UF_ContentMenuDelete", this.folderPath);
    }

    /**
     * A missing item shows the file_not_writable toast and leaves the menu open. Otherwise it
     * plays a one-item list from index 0; for example, folder "/Movies" gives the previous page
     * "/Movies/menu info".
     */
    public void playItem() {
        VideoDetailItem i = this.getCurrentItem();
        if (i == null) {
            Toast.makeText(this.getContext(), this.getContext().getResources().getString(R.string.file_not_writable), Toast.LENGTH_SHORT).show();
        } else {
            List<PlayableItem> playlist = new ArrayList();
            playlist.add(i);
            String previousPage = this.folderPath + "/menu info";
            PlayActivity.start(this.getContext(), playlist, 0, previousPage);
            this.getPopupView().notifyDismiss();
            ContentStats.logEvent(this.getContext(), "UF_ContentMenuPlay", this.folderPath);
        }
    }

    /**
     * The rename box is given the current item before it is shown.
     */
    public void showRename() {
        RenamePopupView renamePopupView = new RenamePopup(this, this.getContext());
        renamePopupView.setItem(this.getCurrentItem());
        this.getPopupView().notifyNext(renamePopupView);
    }

    /**
     * Reached through requestRefresh after a rename, so that the new path is indexed and the
     * history and folder records follow it. Below KitKat it broadcasts MEDIA_MOUNTED for the file
     * and finishes at once. From KitKat on it waits for MediaScannerConnection to scan the path.
     */
    private void refreshMediaLibrary(final VideoDetailItem item) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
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
                    // The old history record is removed before id is reassigned, so deleteVideo
                    // still sees the previous id. The new id is the new path's hashCode as text.
                    HistoryManager.getInstance().deleteVideo(item);
                    item.id = item.filePath.hashCode() + "";
                    HistoryManager.getInstance().save(item);
                    // The folder entry is keyed by albumId. An existing entry gains one in
                    // albumCount; a missing one is built from the parent directory of the new path
                    // with a count of 1.
                    VideoDetailItem currentFolder = FolderRepository.getInstance().getFolder(item.albumId + "");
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

    /**
     * Detail view with only an OK button: OK closes it, and cancel does nothing.
     */
    public static class DetailPopup extends DetailPopupView {
        final MenuOperator menuOperator;

        public DetailPopup(final MenuOperator operator, final Context context, final VideoDetailItem item) {
            super(context, item);
            this.menuOperator = operator;
        }
    
        @Override
        public void onCancelClick() {
        }
    
        @Override
        public void onOkClick() {
            this.notifyDismiss();
        }
    }

    public static class MarkPopup extends MarkPopupView {
        final MenuOperator menuOperator;

        public MarkPopup(final MenuOperator operator, final Context context, final String markState) {
            super(context, markState);
            this.menuOperator = operator;
        }
    
        /**
         * Cancel closes without saving, but still logs the mark event with the selection current
         * at that moment.
         */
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
            // Saves the chosen mark on the current item and in history, then sets state 2 on the
            // menu popup before dismissing, so the state is in place when the dismissal is
            // handled.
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

    /**
     * Rename box for the current item. OK validates the name, renames the file, updates the item
     * and hands it to refreshMediaLibrary. Any failure returns early with a toast and leaves the
     * item unchanged.
     */
    public static class RenamePopup extends RenamePopupView {
        final MenuOperator menuOperator;

        public RenamePopup(final MenuOperator operator, final Context context) {
            super(context);
            this.menuOperator = operator;
        }
    
        @Override
        public void onCancelClick() {
            this.notifyDismiss();
        }
    
        @Override
        public void onOkClick() {
            // With no current item the click does nothing.
            final VideoDetailItem currentItem = this.menuOperator.getCurrentItem();
            if (currentItem != null) {
                // Writability is checked before renamability. Either failure shows a short toast
                // and keeps the dialog open.
                final FileHandle file = FileHandle.fromPath(currentItem.getPath());
                if (!file.canWrite()) {
                    Toast.makeText(this.getContext(), this.getContext().getResources().getString(R.string.file_not_writable), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!file.isRenamable()) {
                    Toast.makeText(this.getContext(), this.getContext().getResources().getString(R.string.rename_not_possible), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Keeps the directory with its trailing slash and the old extension, and swaps only
                // the base name. Path "/sdcard/Movies/a.mp4", name "a.mp4" and input "b" give
                // "/sdcard/Movies/b.mp4"; a name with no dot has no extension to keep.
                final String newPath = String.format("%s%s", currentItem.getPath().substring(0, currentItem.getPath().lastIndexOf("/") + 1), this.getInputContent() + (currentItem.fileName.lastIndexOf(".") < 0 ? "" : currentItem.fileName.substring(currentItem.fileName.lastIndexOf("."))));
                if (MenuOperator.getItems(this.menuOperator) != null && !MenuOperator.getItems(this.menuOperator).isEmpty()) {
                    final Iterator<VideoDetailItem> iterator = MenuOperator.getItems(this.menuOperator).iterator();
                    // Refuse a new name that another item in the list already uses
                    boolean pathExists = false;
                    while (iterator.hasNext()) {
                        // The match ignores case and includes the current item. For example,
                        // typing "A" for "a.mp4" gives "/sdcard/Movies/A.mp4", which matches the
                        // item's own path and is refused.
                        if (iterator.next().filePath.equalsIgnoreCase(newPath)) {
                            pathExists = true;
                            break;
                        }
                    }
                    if (pathExists) {
                        this.setEditNotEnable();
                        Toast.makeText(this.getContext(), this.getResources().getString(R.string.rename_taken), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                Logger.log("MenuOperator", " newPath path:" + newPath);
                // The listener hears onCancel before the rename is tried, whether or not the
                // rename then succeeds.
                if (this.operateListener != null) {
                    this.operateListener.onCancel();
                }
                final FileHandle newFile = FileHandle.fromPath(newPath);
                // A failed rename shows a toast and returns, so the item keeps its old name and
                // path.
                if (!file.renameTo(newFile)) {
                    Toast.makeText(this.getContext(), this.getContext().getResources().getString(R.string.rename_not_possible), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Name and path are read back from the new FileHandle. The sort key is recomputed before
                // the refresh, so ordering uses the new name.
                currentItem.fileName = newFile.getName();
                currentItem.filePath = newFile.getPath();
                currentItem.computeSortKey();
                MenuOperator.requestRefresh(this.menuOperator, currentItem);
                ContentStats.logEvent(this.getContext(), "UF_ContentMenuRename", MenuOperator.getFolderPath(this.menuOperator));
            }
        }
    }
}
