package com.velvovex.mx.videoplayer;

import java.util.ArrayList;

class RefreshItemRunnable implements Runnable {
	final BaseContentFragment host;
	final VideoDetailItem item;

	RefreshItemRunnable(BaseContentFragment host, VideoDetailItem item) {
		this.host = host;
		this.item = item;
	}

	@Override
	public void run() {
		host.adapter.refreshItem(item);
		ArrayList<String> albumIds = new ArrayList<String>();
		albumIds.add("" + item.albumId);
		BaseContentFragment.sendAction(host, 2, albumIds);
	}
}
