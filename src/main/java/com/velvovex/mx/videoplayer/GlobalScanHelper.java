/*
 * Builds a VideoDetailItem for a file or content URI. It first asks MediaLibrary and falls back to
 * reading the file directly with a metadata retriever. A single lazily created instance serves all
 * callers.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public class GlobalScanHelper {
	private static GlobalScanHelper instance;

	public static GlobalScanHelper getInstance() {
		if (instance == null) {
			instance = new GlobalScanHelper();
		}
		return instance;
	}

	public VideoDetailItem itemFromIntent(Context context, Intent intent) {
		Uri data = intent.getData();
		String action = intent.getAction();
		Logger.debug("CI.GlobalScanHelper", "uri==" + data + ",action==" + action);
		VideoDetailItem item = null;
		// Only intents with a non-empty action, a file or content scheme and a non-empty path are
		// resolved; all others give null.
		if (!TextUtils.isEmpty(action) && data != null && data.getScheme() != null && (data.getScheme().equals("file") || data.getScheme().equals("content"))
				&& !TextUtils.isEmpty(data.getPath())) {
			String filePath = MediaLibrary.getInstance().getFilePath(context, data);
			item = MediaLibrary.getInstance().queryItem(context, filePath);
			Logger.debug("CI.GlobalScanHelper", "item==" + item);
			if (item == null) {
				// Used only when the media library returns no row for the path.
				item = getInstance().itemFromPath(filePath);
			}
		}
		return item;
	}

	public VideoDetailItem itemFromPath(String path) {
		VideoDetailItem item = null;
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			Logger.info("CI.GlobalScanHelper", "file.exists==" + file.exists());
			if (file != null && file.exists()) {
				MetadataRetrieverCompat retriever = MetadataRetrieverCompat.getInstance();
				if (retriever != null) {
					try {
						// If setting the source throws, item is still null and null is returned.
						// If a later step throws, the item that is returned is only partly filled.
						retriever.setDataSource(file.getAbsolutePath());
						Logger.debug("CI.GlobalScanHelper", "file.path==" + file.getAbsolutePath());
						item = new VideoDetailItem();
						// The id is the path's hash as text, so the same path always yields the
						// same id.
						item.id = "" + file.getAbsolutePath().hashCode();
						item.albumId = 0;
						item.filePath = file.getAbsolutePath();
						// The name is whatever follows the last slash: "/sdcard/Movies/a.mp4"
						// gives "a.mp4".
						item.fileName = item.filePath.substring(item.filePath.lastIndexOf("/") + 1);
						item.size = file.length();
						// A duration that cannot be read falls back to 0.
						item.duration = retriever.extractLongMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION, 0L);
						item.dateModified = 0L;
						item.hisPlayTime = 0L;
						item.hisPlayProgress = 0L;
						item.albumName = "";
					} catch (Exception e) {
						e.printStackTrace();
						Logger.info("CI.GlobalScanHelper", "extract videodetail error:" + e.toString());
					}
					Logger.info("CI.GlobalScanHelper", "extract from file item==" + item);
				}
			}
		}
		return item;
	}

	public boolean isViewIntent(Intent intent) {
		if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
			return intent.getAction().equals(Intent.ACTION_VIEW);
		}
		return false;
	}
}
