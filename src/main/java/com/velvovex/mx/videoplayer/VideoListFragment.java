/*
 * Hosts the main video list: a ViewPager of folder pages with tabs, an action bar and a navigation
 * drawer. onViewCreated binds the views, wires the listener objects held in fields, registers a
 * media-store observer and a broadcast receiver, and then shows the progress bar and schedules
 * folder loading; onDestroy unregisters the observer and receiver. Work goes to TaskScheduler
 * tasks that receive this fragment, and helper classes reach its private operations through static
 * accessors. The shared state includes editMode, which changes what toolbar, back and paging
 * actions do, and needsRefresh, which controls whether media changes cause a reload.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvovex.mx.videoplayer.content.video.VideoListView;
import com.velvovex.mx.videoplayer.edit.popupview.DeletePopupView;
import com.velvovex.mx.videoplayer.edit.popupview.MenuPopupView;
import com.velvovex.mx.videoplayer.main.navigation.NavigationView;
import com.velvovex.mx.videoplayer.widget.ActionBarView;
import com.velvovex.mx.videoplayer.widget.CustomViewPager;
import com.velvovex.mx.videoplayer.widget.HorizontalTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * Package-private fields are read and written directly by the listener and task classes of this
 * package, so changing their visibility or meaning affects those classes.
 */
public class VideoListFragment extends BaseFragment {
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    ActionBarView actionBar;
    CustomViewPager viewPager;
    HorizontalTabView tabView;
    VideoPagerAdapter adapter;
    ProgressBar progressBar;
    View emptyView;
    private TextView titleView;
    private View headerView;
    private WatchIntentReceiver videoWatchReceiver;
    /**
     * True while list items are being checked for deletion; the toolbar buttons, back press,
     * paging and tabs all behave differently while it is set.
     */
    boolean editMode;
    /**
     * Created in registerObservers and set back to null on unregister, so a second unregister
     * skips it.
     */
    private ContentObserver mediaObserver = null;
    /**
     * Starts true; handleEvent sets and clears it, and RefreshRunnable reloads only while it is
     * true.
     */
    boolean needsRefresh = true;
    /**
     * Bound to the looper of the thread that constructs the fragment; the media observer receives
     * it.
     */
    Handler handler = new Handler();
    /**
     * Listener objects are created during field initialization, so they exist before onViewCreated
     * attaches them to views.
     */
    private SafeClickListener clickListener = new ToolbarClickListener(this);
    ItemSelectListener layoutListener = new MainMenuItemListener(this);
    private AdapterListener itemListener = new ItemActionListener(this);
    private DrawerCallback drawerListener = new DrawerStateListener(this);
    private PageChangeListener pageChangeListener = new FolderPageListener(this);

    // Static accessors to private members for the helper classes of this package.
    static void handleEvent(VideoListFragment fragment, int event, Object extra) {
        fragment.handleEvent(event, extra);
    }

    static void postRefreshItem(VideoListFragment fragment, VideoDetailItem item) {
        fragment.refreshItem(item);
    }

    static void startLoading(VideoListFragment fragment, boolean forceReload) {
        fragment.showLoading(forceReload);
    }

    public static void setEditMode(VideoListFragment fragment, boolean enable, VideoDetailItem item) {
        fragment.applyEditMode(enable, item);
    }

    static void postUpdateTitle(VideoListFragment fragment, VideoDetailItem item) {
        fragment.updateTitleFor(item);
    }

    public static void leaveSelection(VideoListFragment fragment) {
        fragment.clearSelection();
    }

    public static void processSelection(VideoListFragment fragment) {
        fragment.processSelectedItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run before showLoading, which makes progressBar visible and would fail if
        // it were still unbound.
        bindViews(view);
        setupDrawer(view);
        registerObservers();
        showLoading(false);
    }

    private void bindViews(View view) {
        this.actionBar = view.findViewById(R.style.Base_Theme_AppCompat);
        this.progressBar = view.findViewById(R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup);
        this.viewPager = view.findViewById(R.style.Base_V21_Theme_AppCompat);
        this.tabView = view.findViewById(R.style.Base_Theme_AppCompat_Light);
        this.emptyView = view.findViewById(R.style.Base_V21_Theme_AppCompat_Dialog);
        this.titleView = view.findViewById(R.style.Base_TextAppearance_AppCompat_SearchResult_Title);
        this.headerView = view.findViewById(R.style.Base_V21_ThemeOverlay_AppCompat_Dialog);
        this.actionBar.setMainPageMode();
        // One click listener serves all five action bar buttons and the header view;
        // ToolbarClickListener tells them apart by view id.
        this.actionBar.setOnLeftClickListener(this.clickListener);
        this.actionBar.setOnRightClickListener(this.clickListener);
        this.actionBar.setOnRefreshClickListener(this.clickListener);
        this.actionBar.setOnPlayAllClickListener(this.clickListener);
        this.actionBar.setOnMoreClickListener(this.clickListener);
        this.headerView.setOnClickListener(this.clickListener);
        this.titleView.setText(getResources().getString(R.string.list_empty));
        // The adapter starts with no folders and is filled later, for example through
        // addVideoItem.
        this.adapter = new VideoPagerAdapter(getContext(), new ArrayList());
        this.adapter.setItemListener(this.itemListener);
        this.viewPager.setAdapter(this.adapter);
        this.tabView.setViewPager(this.viewPager);
        // Keeps three pages on each side of the current one attached. MainMenuItemListener updates
        // every attached page.
        this.viewPager.setOffscreenPageLimit(3);
        this.tabView.setOnPageChangeListener(this.pageChangeListener);
    }

    private void setupDrawer(View view) {
        this.drawerLayout = view.findViewById(R.style.Base_V22_Theme_AppCompat);
        this.navigationView = view.findViewById(R.style.Base_V22_Theme_AppCompat_Light);
        this.navigationView.initViews();
        // The drawer can be swiped open.
        this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        this.drawerLayout.setDrawerListener(this.drawerListener);
        this.navigationView.setOnNaviItemClickCallback(new NavigationItemListener(this));
    }

    private void showLoading(boolean forceReload) {
        // Play-all and long-press are ignored while the bar is visible.
        this.progressBar.setVisibility(View.VISIBLE);
        // The bar is made visible before the load task is scheduled and is not hidden on this
        // path.
        TaskScheduler.execute(new LoadFoldersTask(this, forceReload), 0, 500);
    }

    final void reloadVideos() {
        // Called by RefreshRunnable when a media change arrives while needsRefresh is set.
        TaskScheduler.execute(new RegisterChangeListenerTask(this));
    }

    /**
     * Returns true when the press is handled. Edit mode is left first. Otherwise the drawer is
     * closed if open. Returns false when there is no layout or the drawer
     * is closed.
     */
    public boolean onBackPressed() {
        // removePendingFragment is always called first, and a true result is handled like edit
        // mode: the selection is cleared and edit mode left, even if editMode was false.
        if (((ContainerActivity) getActivity()).removePendingFragment() || this.editMode) {
            clearSelection();
            applyEditMode(false, null);
            return true;
        } else if (this.drawerLayout == null || !this.drawerLayout.isDrawerOpen(this.navigationView)) {
            return false;
        } else {
            this.drawerLayout.closeDrawer(this.navigationView);
            return true;
        }
    }

    private void refreshItem(VideoDetailItem item) {
        // postRefreshItem is the static entry point to this method for helper classes.
        TaskScheduler.execute(new InsertFolderTask(this, item));
    }

    private void updateTitleFor(VideoDetailItem item) {
        // Items without a file path are ignored, so a null item or an empty path never schedules a
        // lookup.
        if (item != null && !TextUtils.isEmpty(item.getFilePath())) {
            List items = new ArrayList();
            // LoadPathsTask looks folders up by their id, the album id.
            items.add(item.getId());
            refreshTitles(items);
        }
    }

    private void refreshTitles(List<String> folders) {
        TaskScheduler.execute(new LoadPathsTask(this, folders));
    }

    final void addVideoItem(VideoDetailItem item) {
        this.adapter.addItem(item);
        // The pager is passed to the tab view again after each add so that the tab strip is
        // rebuilt to include the new page.
        this.tabView.setViewPager(this.viewPager);
    }

    final void reloadAdapter() {
        TaskScheduler.execute(new RefreshVideoListsTask(this));
    }

    private void applyEditMode(boolean enable, VideoDetailItem item) {
        this.editMode = enable;
        if (this.editMode) {
            this.actionBar.setEditMode();
        } else {
            this.actionBar.exitEditMode();
        }
        // Paging and tab switching are blocked in edit mode, because checked items are read only
        // from the current page.
        this.viewPager.setScrollable(!enable);
        this.tabView.setEnabled(!enable);
        // When leaving edit mode the passed item is dropped, so the current page gets a null
        // selection.
        if (!enable) {
            item = null;
        }
        setCurrentListSelection(item);
        // In edit mode the title is formatted with the current page's checked count as text, such
        // as "2"; leaving edit mode clears the title.
        this.actionBar.setTitle(enable ? getResources().getString(R.string.edit_title, "" + getCheckedItems().size()) : "");
    }

    /**
     * Finds the attached page whose Integer tag equals the pager's current position. Several pages
     * stay attached because of the offscreen limit, so child order cannot be used. Returns null
     * when no attached page matches.
     */
    private VideoListView getCurrentList() {
        int count = this.viewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            VideoListView listView = null;
            try {
                // A child that is not a VideoListView fails the cast and is skipped.
                listView = (VideoListView) this.viewPager.getChildAt(i);
            } catch (Exception e) {
            }
            if (listView != null && ((Integer) listView.getTag()).intValue() == this.viewPager.getCurrentItem()) {
                return listView;
            }
        }
        return null;
    }

    private void setCurrentListSelection(VideoDetailItem current) {
        VideoListView listView = getCurrentList();
        if (listView != null) {
            listView.updateData(current != null, current);
        }
    }

    private List<VideoDetailItem> getCheckedItems() {
        VideoListView listView = getCurrentList();
        if (listView == null) {
            // With no current page a new empty list is returned, so callers can test isEmpty
            // without checking for null.
            return new ArrayList();
        }
        return listView.getAdapter().getCheckedVideos();
    }

    final List<VideoDetailItem> getVisibleItems() {
        VideoListView listView = getCurrentList();
        if (listView == null) {
            // As in getCheckedItems, an empty list rather than null when no page is current.
            return new ArrayList();
        }
        return listView.getAdapter().getVideos();
    }

    private void clearSelection() {
        VideoListView listView = getCurrentList();
        // Only the current page's checks are cleared; other attached pages keep theirs.
        if (listView != null) {
            listView.getAdapter().clearChecked();
        }
    }

    /**
     * The progress bar is shown first. With nothing checked, edit mode is left and the bar hidden
     * again.
     */
    private void processSelectedItems() {
        this.progressBar.setVisibility(View.VISIBLE);
        List<VideoDetailItem> selectedItems = getCheckedItems();
        // processedItems starts empty and is handed to RemoveItemsTask together with the
        // selection.
        ArrayList processedItems = new ArrayList();
        if (selectedItems == null || selectedItems.isEmpty()) {
            applyEditMode(false, null);
            this.progressBar.setVisibility(View.GONE);
            return;
        }
        // The progress bar is not hidden on this path.
        TaskScheduler.execute(new RemoveItemsTask(this, selectedItems, processedItems));
    }

    final void showPrimaryFilter() {
        // Both popups share layoutListener, so MainMenuItemListener receives the selections from
        // either item set.
        showFilterPopup(PopupItemFactory.getSortItems(getContext()));
    }

    final void showSecondaryFilter() {
        showFilterPopup(PopupItemFactory.getActionItems(getContext()));
    }

    private void showFilterPopup(List<PopupItem> items) {
        // A null or empty item list shows no popup.
        if (items != null && !items.isEmpty()) {
            ItemPopupWindow itemPopupWindow = new ItemPopupWindow(getContext());
            itemPopupWindow.setItems(items);
            itemPopupWindow.setOnItemSelectedListener(this.layoutListener);
            itemPopupWindow.showAt(this.actionBar);
        }
    }

    final void showItemMenu(VideoDetailItem videoDetailItem) {
        // The menu operates on the current page's videos, with the tapped item as its subject.
        MenuPopupView menuPopupView = new MenuPopupView(getActivity(), new MenuOperator(getVisibleItems(), "ContentVideoList"), videoDetailItem);
        menuPopupView.setTitle(videoDetailItem.fileName);
        PopupFragment popupFragment = new PopupFragment(menuPopupView);
        // Menu actions go to VideoListMenuActionListener, which receives both this fragment and
        // the popup view.
        popupFragment.setListener(new VideoListMenuActionListener(this, menuPopupView));
        ViewUtils.addFragment(getActivity(), popupFragment);
        ListStats.onEvent(getActivity(), "UF_ContentClickMore", "ContentVideoList");
    }

    final void showDeleteDialog() {
        List<VideoDetailItem> deletedItems = getCheckedItems();
        // With nothing checked there is nothing to delete, so edit mode is left without showing a
        // dialog.
        if (deletedItems == null || deletedItems.isEmpty()) {
            applyEditMode(false, null);
            return;
        }
        // Confirming in this popup runs processSelection; cancelling clears the checks and leaves
        // edit mode.
        DeletePopupView deletePopupView = new DeleteConfirmPopupView(this, getActivity(), deletedItems);
        deletePopupView.setTitle(getResources().getString(R.string.menu_delete));
        ViewUtils.addFragment(getActivity(), new PopupFragment(deletePopupView));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerObservers, called from onViewCreated.
        unregisterObservers();
    }

    private void registerObservers() {
        createObserver();
        // Watches the external video table and its descendant URIs; changes reach RefreshRunnable
        // through MediaLibraryObserver.
        getContext().getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, this.mediaObserver);
        this.videoWatchReceiver = new WatchIntentReceiver(this);
        // The receiver is registered for a single broadcast action.
        getContext().registerReceiver(this.videoWatchReceiver, new IntentFilter("com.ushareit.action.VIDEO_WATCH"));
    }

    private void unregisterObservers() {
        if (this.mediaObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(this.mediaObserver);
            this.mediaObserver = null;
        }
        if (this.videoWatchReceiver != null) {
            getContext().unregisterReceiver(this.videoWatchReceiver);
        }
    }

    private void createObserver() {
        // The observer is given this fragment's handler and a RefreshRunnable, which reloads only
        // while needsRefresh is set.
        this.mediaObserver = new MediaLibraryObserver(this, this.handler, new RefreshRunnable(this));
    }

    /**
     * A folder gone from the media store loses its page.
     */
    final void onFolderDeleted(VideoDetailItem item) {
        // Removes the folder's page, then updates which of pager, tabs and empty view are visible.
        this.adapter.removeFolder(item);
        updateEmptyState();
    }

    /**
     * With zero folders, hides the pager and tabs and shows the empty view; with folders, shows the
     * pager and tabs again and hides the empty view.
     */
    final void updateEmptyState() {
        // Nothing changes while the adapter is null.
        if (this.adapter != null && this.adapter.getFolderCount() == 0) {
            this.viewPager.setVisibility(View.GONE);
            this.tabView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        } else if (this.adapter != null) {
            this.viewPager.setVisibility(View.VISIBLE);
            this.tabView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles event codes from helper classes: 0 sets needsRefresh so the next media change
     * reloads, 1 clears it, and 2 reloads titles for a folder list and sets it again. For example,
     * event 2 with two folder ids schedules one LoadPathsTask for both and sets needsRefresh,
     * while a null or empty list changes nothing. Other codes are ignored.
     */
    private void handleEvent(int event, Object extra) {
        switch (event) {
            case 0:
                this.needsRefresh = true;
                return;
            case 1:
                this.needsRefresh = false;
                return;
            case 2:
                List<String> data = (List) extra;
                if (data != null && !data.isEmpty()) {
                    refreshTitles(data);
                    this.needsRefresh = true;
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Delete confirmation popup tied to this fragment: OK dismisses it, removes the checked items
     * through processSelection and logs the confirmation, while cancel dismisses it, clears the
     * checks and leaves edit mode.
     */
    static class DeleteConfirmPopupView extends DeletePopupView {

        final VideoListFragment fragment;

        DeleteConfirmPopupView(VideoListFragment fragment, Context context, List list)
        {
            super(context, list);
            this.fragment = fragment;
        }

        @Override
        public void onOkClick()
        {
            // The popup is dismissed before the selection is processed, which shows the progress
            // bar.
            notifyDismiss();
            VideoListFragment.processSelection(fragment);
            ListStats.logEvent(getContext(), "UF_ContentMenuDeleteOK", "ContentVideoList");
        }

        @Override
        public void onCancelClick()
        {
            notifyDismiss();
            VideoListFragment.leaveSelection(fragment);
            VideoListFragment.setEditMode(fragment, false, null);
        }
    }
}
