package com.velvovex.mx.videoplayer;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.velvovex.mx.videoplayer.play.PlayActivity;

import java.util.List;

/**
 * Dispatches clicks from the main page's action bar buttons and header view, by view id, to
 * VideoListFragment actions: leaving edit mode or opening the drawer, delete, the primary filter,
 * play-all, refresh and video capture. Clicks arrive through SafeClickListener's onSafeClick.
 * Several branches depend on the fragment's editMode and progress bar state.
 */
class ToolbarClickListener extends SafeClickListener {
    final VideoListFragment fragment;

    ToolbarClickListener(VideoListFragment videoListFragment) {
        this.fragment = videoListFragment;
    }

    @Override
    public void onSafeClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.style.Base_Widget_AppCompat_ProgressBar_Horizontal:
                // In edit mode the left button clears the selection and leaves edit mode.
                // Otherwise it opens the drawer.
                if (this.fragment.editMode) {
                    VideoListFragment.leaveSelection(this.fragment);
                    VideoListFragment.setEditMode(this.fragment, false, null);
                    return;
                }
                this.fragment.drawerLayout.openDrawer(this.fragment.navigationView);
                ListStats.onEvent(this.fragment.getContext(), "UF_MainClickNavigation");
                return;
            case R.style.Platform_AppCompat_Light:
                // This button acts only in edit mode, where it opens the delete confirmation;
                // outside edit mode it does nothing.
                if (this.fragment.editMode) {
                    this.fragment.showDeleteDialog();
                    return;
                }
                return;
            case R.style.Platform_Widget_AppCompat_Spinner:
                // Opens the popup of sort entries from PopupItemFactory.getSortItems, handled by
                // MainMenuItemListener.
                this.fragment.showPrimaryFilter();
                return;
            case R.style.Base_V12_Widget_AppCompat_AutoCompleteTextView:
                // Play-all is ignored while loading or before the adapter exists.
                if (this.fragment.progressBar.getVisibility() != View.VISIBLE && this.fragment.adapter != null) {
                    // Playback starts at the last played video: if lastId matches the third item's
                    // path, position becomes 2; with no match it stays 0, the first video.
                    List<PlayableItem> videos = this.fragment.adapter.getAllVideos();
                    String lastId = StoredSettings.getLastPlayVideoId();
                    int position = 0;
                    for (int i = 0; i < videos.size(); i++) {
                        VideoDetailItem item = (VideoDetailItem) videos.get(i);
                        // Null entries in the list are skipped during the search.
                        if (item != null && lastId.equals(item.getFilePath())) {
                            position = i;
                            break;
                        }
                    }
                    PlayActivity.start(this.fragment.getActivity(), videos, position, "all list");
                    ListStats.onEvent(this.fragment.getContext(), "UF_MainClickPlayAll");
                    return;
                }
                return;
            case R.style.Base_V12_Widget_AppCompat_EditText:
                ListStats.onEvent(this.fragment.getContext(), "UF_MainClickRefresh");
                // Shows the progress bar and schedules LoadFoldersTask with forceReload set to
                // true.
                VideoListFragment.startLoading(this.fragment, true);
                return;
            case R.style.Base_V21_ThemeOverlay_AppCompat_Dialog:
                try {
                    // Fires the system video capture action; if no app can handle it,
                    // startActivity throws and a no-camera toast is shown instead.
                    intent = new Intent("android.media.action.VIDEO_CAPTURE");
                    this.fragment.startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this.fragment.getContext(), R.string.no_camera, Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                return;
        }
    }
}
