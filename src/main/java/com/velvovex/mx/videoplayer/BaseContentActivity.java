/*
 * Lays out an abstract screen that lists the videos of one folder. A typed launcher serializes the
 * folder into the intent, and onCreate reads it back, binds the views and starts DataLoadTask,
 * which calls the subclass's loadItems(). Taps on the action bar go to ContentActionClickListener
 * and taps on list items go to ContentItemCallback. Both can switch the shared editMode flag
 * through updateEditMode. Deletion runs in DeleteItemsTask, and the package-level static helpers
 * give these classes access to the private broadcast and refresh methods.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvovex.mx.videoplayer.content.activity.FavoriteActivity;
import com.velvovex.mx.videoplayer.content.activity.HistoryActivity;
import com.velvovex.mx.videoplayer.content.activity.SearchActivity;
import com.velvovex.mx.videoplayer.content.video.VideoListView;
import com.velvovex.mx.videoplayer.widget.ActionBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract screen listing the videos of one folder. Subclasses supply the click hook, the page id
 * used in analytics and playback, and the list loader loadItems().
 */
public abstract class BaseContentActivity extends ContainerActivity {

	private final String logTag = "UI.ContentVideoFragment";
	public ActionBarView actionBar;
	public VideoListView videoList;
	public TextView emptyText;
	protected ProgressBar progressBar;
	public ContentVideoAdapter adapter;
	public VideoDetailItem folder;
	public View emptyView;

	protected String folderTitle, folderId;
	protected int type;
	/**
	 * Built when the field is set up, so it holds this activity before onCreate runs; initViews
	 * attaches it to the adapter.
	 */
	private AdapterListener itemCallback = new ContentItemCallback(this);
	/**
	 * Read and written by the click listeners; while true, the back key and the left button leave
	 * edit mode instead of closing.
	 */
	public boolean editMode;

	/**
	 * A single listener serves all four action-bar buttons and tells them apart by view id.
	 */
	private SafeClickListener clickListener = new ContentActionClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_content_video);
		// Extras are read before initViews because the action-bar title comes from folderTitle.
		loadIntentExtras();
		initViews();
		// Runs after initViews, since loadData shows progressBar.
		loadData(false);
	}

	public static void startTypedActivity(Context context, VideoDetailItem item, int actionType) {
		Class<?> clazz = null;
		// Only 1, 2 and 3 map to a screen; any other value leaves clazz null, and nothing is
		// started.
		switch (actionType) {
		case 1:
			clazz = HistoryActivity.class;
			break;
		case 2:
			clazz = FavoriteActivity.class;
			break;
		case 3:
			clazz = SearchActivity.class;
			break;
		default:
			break;
		}

		if (clazz != null) {
			Intent i = new Intent(context, clazz);
			// The folder travels as a serialized string that loadIntentExtras turns back into an
			// object.
			i.putExtra("folder", AppContext.serialize(item));
			i.putExtra("type", actionType);
			context.startActivity(i);
		}
	}

	private void loadIntentExtras() {
		folder = (VideoDetailItem) AppContext.deserialize(getIntent().getStringExtra("folder"));
		type = getIntent().getIntExtra("type", 0);
		// A missing or unreadable extra becomes an empty folder, so folderTitle and folderId are
		// empty strings rather than the result of dereferencing null.
		if (folder == null) {
			folder = new VideoDetailItem();
			folder.fileName = "";
			folder.id = "";
		}
		folderTitle = folder.fileName;
		folderId = folder.id;
	}

	protected abstract boolean handleClick(View v);

	protected void initViews() {
		actionBar = findViewById(R.id.actionbar_content_video);
		emptyView = findViewById(R.id.layout_empty_view);
		emptyText = findViewById(R.id.text_content_empty);
		progressBar = findViewById(R.id.progressbar_content_video);

		videoList = findViewById(R.id.listview_content_video);
		// The adapter belongs to the list view, so the adapter and the list share a single data
		// set.
		adapter = videoList.getAdapter();

		actionBar.setNormalMode();
		actionBar.setOnRefreshClickListener(clickListener);
		actionBar.setOnLeftClickListener(clickListener);
		actionBar.setOnRightClickListener(clickListener);
		actionBar.setOnPlayAllClickListener(clickListener);
		actionBar.setTitle(TextUtils.isEmpty(folderTitle) ? "" : folderTitle);
		adapter.setListener(itemCallback);
		// The spinner stays visible until DataLoadTask's callback hides it.
		progressBar.setVisibility(View.VISIBLE);
		showEmptyText();
	}

	protected void showEmptyText() {
		emptyText.setText(getResources().getString(R.string.content_empty));
	}

	/**
	 * isRefresh is only logged: a refresh and a first load both run the same DataLoadTask.
	 */
	public void loadData(final boolean isRefresh) {
		Logger.info(logTag, "loadData: isRefresh " + isRefresh);

		progressBar.setVisibility(View.VISIBLE);
		TaskScheduler.execute(new DataLoadTask(this));
	}

	private void sendActionBroadcast(int type, Serializable extra) {
		Intent i = new Intent("com.ushareit.action.VIDEO_WATCH");
		i.putExtra("type", type);

		if (extra != null) {
			// The extra is attached only when one is given; DeleteItemsTask passes its removed ids
			// here with type 2.
			i.putExtra("extra", extra);
		}

		sendBroadcast(i);
	}

	private void refreshItem(VideoDetailItem item) {
		// runOnUiThread lets this be called from any thread; the item update itself always happens
		// on the UI thread.
		runOnUiThread(new RefreshItemRunnable(this, item));
	}

	public abstract String getPageId();

	public void updateEditMode(boolean isEditMode, VideoDetailItem item) {
		editMode = isEditMode;
		if (editMode) {
			actionBar.setEditMode();
		} else {
			actionBar.exitEditMode();
		}

		videoList.updateData(editMode, item);
		// In edit mode the title shows the checked count. For example, three checked videos put
		// "3" into action_bar_edit_title. Outside edit mode the title goes back to the folder
		// title.
		actionBar.setTitle(editMode ? getResources().getString(R.string.action_bar_edit_title, "" + adapter.getCheckedVideos().size())
				: TextUtils.isEmpty(folderTitle) ? "" : folderTitle);
	}

	private void deleteItems() {
		List<VideoDetailItem> checked = adapter.getCheckedVideos();
		// Starts empty; DeleteItemsTask fills it with album ids while deleting.
		ArrayList<String> removedIds = new ArrayList<String>();
		// With nothing checked, no task starts and the spinner is not shown.
		if (checked != null && !checked.isEmpty()) {
			progressBar.setVisibility(View.VISIBLE);
			TaskScheduler.execute(new DeleteItemsTask(this, checked, removedIds));
		}
	}

	protected abstract List<VideoDetailItem> loadItems();

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean processed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back leaves edit mode and clears the checks instead of closing when
			// a pending popup is removed or edit mode is on.
			if (removePendingFragment() || editMode) {
				videoList.getAdapter().clearChecked();
				updateEditMode(false, null);
				processed = true;
			} else {
				processed = super.onKeyDown(keyCode, event);
			}
		} else {
			processed = super.onKeyDown(keyCode, event);
		}
		return processed;
	}

	/**
	 * Static entry point that the confirm popup uses to reach the private deleteItems.
	 */
	public static void deleteSelected(final BaseContentActivity activity) {

		activity.deleteItems();
	}

	// Lets the helper classes of this package reach the private broadcast and refresh methods.
	static void sendAction(BaseContentActivity activity, int type, Serializable extra) {
		activity.sendActionBroadcast(type, extra);
	}

	static void postRefreshItem(BaseContentActivity activity, VideoDetailItem item) {
		activity.refreshItem(item);
	}

}
