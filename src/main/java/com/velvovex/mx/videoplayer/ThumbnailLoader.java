package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 缩略图加载策略: 1. 如果缓存中有已经加载好的缩略图，直接使用 2.
 * 如果有已经存储好的缩略图文件，直接使用，否则从视频文件中抽取 3.
 * 如果上述方式加载失败，则使用默认的缩略图
 */
public class ThumbnailLoader {

	/** Singleton instance */
	private static ThumbnailLoader instance;

	/** Memory bitmap cache */
	final LruBitmapCache<String, Bitmap> bitmapCache;

	/** 设备最大加载的缩略图size */
	private final int maxWidth;
	private final int maxHeight;
	/** 辅助的缓存 */
	private final LruBitmapCache<String, Bitmap> miniBitmapCache;

	/**
	 * Singleton constructor.
	 * @return ThumbnailLoader singleton instance.
	 */
	public static synchronized ThumbnailLoader getInstance() {
		// Synchronized, so concurrent first calls still create a single instance.
		if (instance == null) {
			instance = new ThumbnailLoader();
		}
		return instance;
	}

	private ThumbnailLoader() {
		long memLevel = MemoryUtils.getTotalMemoryMb();

		if (memLevel < 750L) {
			// 低端机
			maxWidth = 150;

		} else {
			// 中高端机
			maxWidth = 30;
		}

		maxHeight = 30;

		// Both caches count entries, not bytes. The main cache holds 8 bitmaps below memory class
		// 750 and 16 otherwise; the auxiliary cache holds 3.
		final int cacheSize = memLevel < 750L ? 8 : 16;
		bitmapCache = new LruBitmapCache<String, Bitmap>(cacheSize);
		miniBitmapCache = new LruBitmapCache<String, Bitmap>(3);
	}

	public void clearCache() {
		bitmapCache.clear();
		miniBitmapCache.clear();
	}

	public Bitmap loadThumbnail(Context context, BitmapRequest source,
			VideoDetailItem item, BitmapLoadListener callback) {
		// sizeType 2 keeps the full maxWidth/maxHeight bounds.
		return loadThumbnail(context, source, item, callback, null, 2);
	}

	public Bitmap loadThumbnail(Context context, final BitmapRequest source,
			final VideoDetailItem item, final BitmapLoadListener callback,
			Bitmap fallbackBitmap, int sizeType) {

		// The cache key is the file's path, so files with the same name in different folders
		// keep their own entries.
		final String key = item.getFilePath();
		Bitmap bitmap = bitmapCache.get(key);

		// With a null callback this only looks up the cache and starts no load.
		if (callback != null) {

			int targetWidth = maxWidth;
			int targetHeight = maxHeight;

			// sizeType 1 scales both bounds to two thirds, for example 150x30 becomes 100x20.
			// sizeType 0 uses one third. Any other value keeps the full bounds.
			if (sizeType == 0) {
				targetWidth = maxWidth * 1 / 3;
				targetHeight = maxWidth * 1 / 3;
			} else if (sizeType == 1) {
				targetWidth = maxWidth * 2 / 3;
				targetHeight = maxHeight * 2 / 3;
			}
			// The id is captured now so the task can detect that the request object was reused for
			// another item before it ran.
			final int id = source.getId();

            TaskType taskType = TaskType.OLOADER;

			if (bitmap == null) {
				ThumbnailTask asyncImageTask = new ThumbnailTask(this,
						id, source, item, callback,
						fallbackBitmap, key);
				TaskScheduler.submit(taskType, asyncImageTask, targetWidth, targetHeight,source.getId()+" - "+item.getFileName());
			} else {

				// A cache hit is still delivered through the scheduler, so the callback never runs
				// inside this call. The cached bitmap is also returned directly.
				TaskScheduler.submit(taskType, new CachedBitmapTask(this,
						callback, source, bitmap), targetWidth, targetHeight);
			}
		}
		return bitmap;
	}

	public void displayThumbnail(final Context context, final ImageView icon,
			final VideoDetailItem item, int position, int defaultDrawable) {
		// Returns without touching the icon when there is nothing to load.
		if (icon == null || item == null || TextUtils.isEmpty(item.filePath)) {
			return;
		}

		if (PlayerSettings.isCacheThumb()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
				Glide.with(context)
						.load(new File(item.filePath))
						.placeholder(defaultDrawable)
						.centerCrop()
						.into(icon);
			} else {
				// The request object is kept as a tag on the view, so a recycled ImageView reuses
				// one object and only its position and icon change.
				TabItem source = (TabItem) icon.getTag(-1);
				if (source == null) {
					source = new TabItem();
					icon.setTag(-1, source);
				}
				source.icon = icon;
				source.position = position;
				source.selectedColor = (int) context.getResources()
						.getDimension(R.color.accent_500);
				source.defaultColor = (int) context.getResources()
						.getDimension(R.color.primary_text_dark);
				getInstance().loadThumbnail(context, source, item,
						new ImageViewCallback(this,icon));
			}
		} else {
			// With the thumbnail setting off, the default drawable shows and nothing loads.
			icon.setImageResource(defaultDrawable);
		}
	}
}
