package com.velvovex.mx.videoplayer;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the folder's list through the host's loadItems() and then shows either the
 * list or the empty view.
 */
class DataLoadTask extends BackgroundTask {
	List<VideoDetailItem> children = new ArrayList<VideoDetailItem>();
	final BaseContentActivity host;

	DataLoadTask(BaseContentActivity host) {
		this.host = host;
	}

	@Override
	public void execute() {
		children.addAll(host.loadItems());
	}

	@Override
	public void callback(Exception e) {
		host.progressBar.setVisibility(View.GONE);
		// An empty result leaves folder.children untouched and hides the list.
		if (children == null || children.isEmpty()) {
			host.videoList.setVisibility(View.GONE);
			host.emptyView.setVisibility(View.VISIBLE);
		} else {
			host.emptyView.setVisibility(View.GONE);
			host.videoList.setVisibility(View.VISIBLE);
			// This cast holds because children is always created as an ArrayList.
			host.folder.children = (ArrayList<VideoDetailItem>) children;
			host.videoList.setData(host.folder, StoredSettings.getMainPageLayoutType());
		}
	}
}
