package com.velvovex.mx.videoplayer;

import java.util.ArrayList;

class AddItemRunnable implements Runnable {
	final BaseContentFragment host;
	final VideoDetailItem item;

	AddItemRunnable(BaseContentFragment f, VideoDetailItem vi) {
		host = f;
		item = vi;
	}

	@Override
	public void run() {
		host.adapter.refreshItem(item);
		ArrayList<String> removedIds = new ArrayList<String>();
		removedIds.add("" + item.albumId);
		BaseContentFragment.sendAction(host, 2, removedIds);
	}
}
