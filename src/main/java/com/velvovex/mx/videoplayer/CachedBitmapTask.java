package com.velvovex.mx.videoplayer;

import android.graphics.Bitmap;

/**
 * Hands an already cached bitmap to the listener. The exception argument is ignored and the bitmap
 * is always delivered.
 */
class CachedBitmapTask extends AsyncCallback{
	final ThumbnailLoader owner;
	final BitmapLoadListener callback;
	final BitmapRequest source;
	final Bitmap bitmap;

	CachedBitmapTask(ThumbnailLoader owner, BitmapLoadListener callback, BitmapRequest source, Bitmap bitmap) {
		this.owner = owner;
		this.callback = callback;
		this.source = source;
		this.bitmap = bitmap;
	}

	@Override
	public void callback(Exception e) {
		callback.onBitmapLoaded(source.getId(),  bitmap);
	}
}
