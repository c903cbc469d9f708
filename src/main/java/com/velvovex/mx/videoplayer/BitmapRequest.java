/*
 * Carries an id that loaders read before and after their work, so they can drop results for a
 * request that now shows another item.
 */
package com.velvovex.mx.videoplayer;

public interface BitmapRequest {
	int getId();
}
