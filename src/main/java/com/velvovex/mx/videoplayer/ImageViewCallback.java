/*
 * Puts each delivered bitmap straight into the wrapped ImageView and ignores the request id; a
 * null bitmap clears the image.
 */
package com.velvovex.mx.videoplayer;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageViewCallback implements BitmapLoadListener {
	final ThumbnailLoader owner;
	final ImageView imageView;

	ImageViewCallback(ThumbnailLoader owner, ImageView imageView) {
		this.owner = owner;
		this.imageView = imageView;
	}

	@Override
	public void onBitmapLoaded(int id, Bitmap result) {
		imageView.setImageBitmap(result);
	}
}
