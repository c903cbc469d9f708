package com.velvovex.mx.videoplayer;

import android.graphics.Bitmap;

/**
 * Hands an already cached bitmap to the listener. The exception argument is ignored and the bitmap
 * is delivered unless the request was reused for another item meanwhile.
 */
class CachedBitmapTask extends AsyncCallback{
	final ThumbnailLoader owner;
	final BitmapLoadListener callback;
	final BitmapRequest source;
	final Bitmap bitmap;
	final int requestId;

	CachedBitmapTask(ThumbnailLoader owner, BitmapLoadListener callback, BitmapRequest source, Bitmap bitmap) {
		this.owner = owner;
		this.callback = callback;
		this.source = source;
		this.bitmap = bitmap;
		this.requestId = source.getId();
	}

	@Override
	public void callback(Exception e) {
		if (requestId != source.getId())
			return;
		callback.onBitmapLoaded(source.getId(),  bitmap);
	}
}
