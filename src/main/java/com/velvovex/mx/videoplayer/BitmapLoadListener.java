/*
 * Receives a loaded bitmap, which may be null, along with the id of the request it answers.
 */
package com.velvovex.mx.videoplayer;

import android.graphics.Bitmap;

public interface BitmapLoadListener {
	void onBitmapLoaded(int id,Bitmap bitmap);
}
