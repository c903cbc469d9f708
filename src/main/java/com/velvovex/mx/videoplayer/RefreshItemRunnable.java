/*
 * Redraws one item's row in the host's adapter, then sends action 2 with a one-element list
 * holding the item's album id as a string.
 */
package com.velvovex.mx.videoplayer;

import java.util.ArrayList;

class RefreshItemRunnable implements Runnable {
	final BaseContentActivity host;
	final VideoDetailItem item;

	RefreshItemRunnable(BaseContentActivity host, VideoDetailItem item) {
		this.host = host;
		this.item = item;
	}

	@Override
	public void run() {
		host.adapter.refreshItem(item);
		ArrayList<String> albumIds = new ArrayList<String>();
		albumIds.add("" + item.albumId);
		BaseContentActivity.sendAction(host, 2, albumIds);
	}
}
