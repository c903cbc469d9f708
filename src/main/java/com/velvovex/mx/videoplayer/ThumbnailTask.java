package com.velvovex.mx.videoplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads one thumbnail. The result is kept in a field between execute() and callback().
 */
class ThumbnailTask extends BackgroundTask{
	final ThumbnailLoader owner;
	final int requestId;
	final BitmapRequest source;
	final VideoDetailItem item;
	final BitmapLoadListener callback;
	final Bitmap fallbackBitmap;
	final String cacheKey;
	Bitmap thumbnail = null;

	ThumbnailTask(ThumbnailLoader owner, int id,
			BitmapRequest source, VideoDetailItem item, BitmapLoadListener callback,
			Bitmap fallbackBitmap, String cacheKey) {
		this.owner = owner;
		this.requestId = id;
		this.source = source;
		this.item = item;
		this.callback = callback;
		this.fallbackBitmap = fallbackBitmap;
		this.cacheKey = cacheKey;
	}

	/**
	 * A stored thumbnail path that is not blank takes precedence. Otherwise the frame is decoded
	 * from the video file itself.
	 */
	@Override
	public void execute() {
		// skip when the request has been reused for another item
		if (requestId != source.getId())
			return;

		if (item.getThumbnailPath() != null
				&& item.getThumbnailPath().trim().length() != 0)
			thumbnail = BitmapFactory.decodeFile(item.getThumbnailPath());
		else {

			if (item instanceof VideoDetailItem) {
				thumbnail = BitmapLoader.decode(item.filePath);
			}
		}
	}

	/**
	 * A null thumbnail delivers fallbackBitmap, which may itself be null. Only real thumbnails are
	 * cached, so a failed load is retried on the next request. A request reused for another item
	 * gets nothing.
	 */
	@Override
	public void callback(Exception e) {
		if (requestId != source.getId())
			return;
		if (e == null) {
			if (thumbnail != null)
				callback.onBitmapLoaded(source.getId(), thumbnail);
			else
				callback.onBitmapLoaded(source.getId(), fallbackBitmap);
			if (thumbnail != null) {
			    owner.bitmapCache.put(cacheKey, thumbnail);
			}
		} else {
			callback.onBitmapLoaded(source.getId(), null);
			Logger.error("ImageLoader", "ImageLoader.loadThumbnail() : " + e);
		}

	}

}
