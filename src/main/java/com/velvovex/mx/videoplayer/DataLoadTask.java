package com.velvovex.mx.videoplayer;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the folder's list through the host's loadItems() and then shows either the
 * list or the empty view.
 */
class DataLoadTask extends BackgroundTask {
	List<VideoDetailItem> childs = new ArrayList<VideoDetailItem>();
	final BaseContentFragment host;

	DataLoadTask(BaseContentFragment f) {
		host = f;
	}

	@Override
	public void execute() {
		childs.addAll(host.loadItems());
	}

	@Override
	public void callback(Exception e) {
		host.progressBar.setVisibility(View.GONE);
		// An empty result leaves folder.children untouched and hides the list.
		if (childs == null || childs.isEmpty()) {
			host.videoList.setVisibility(View.GONE);
			host.emptyView.setVisibility(View.VISIBLE);
		} else {
			host.emptyView.setVisibility(View.GONE);
			host.videoList.setVisibility(View.VISIBLE);
			// This cast holds because childs is always created as an ArrayList.
			host.folder.children = (ArrayList<VideoDetailItem>) childs;
			host.videoList.setData(host.folder, AppSettings2.getMainPageLayoutType());
		}
	}
}
