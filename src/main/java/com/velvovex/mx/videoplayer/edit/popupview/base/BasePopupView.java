/*
 * Base frame layout for popups. It holds one listener that a popup notifies with the next popup to
 * show, or with null on dismiss, and it stores an integer video state for callers. Subclasses
 * supply the title and gravity; onShow and onHide are empty hooks they may override.
 */
package com.velvovex.mx.videoplayer.edit.popupview.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.velvovex.mx.videoplayer.PopupNextListener;

public abstract class BasePopupView extends FrameLayout {
	/**
	 * Only one listener is kept; a later setOnPopupNextListener call replaces it, and null turns
	 * notifications off.
	 */
	private PopupNextListener popupListener;
	private int videoState;
	
	public BasePopupView(Context context) {
		super(context);
	}

	public BasePopupView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BasePopupView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public final void setOnPopupNextListener(PopupNextListener listener) {
		this.popupListener = listener;
	}
	
	public final void notifyNext(BasePopupView popup) {
		if (popupListener != null) {
			popupListener.onPopupNext(popup);
		}
	}
	
	/**
	 * Uses the same callback as notifyNext, with null as the next popup, to signal dismissal.
	 */
	public void notifyDismiss() {
		if (popupListener != null) {
			popupListener.onPopupNext(null);
		}
	}

	public abstract void setTitle(String title);
	
	public abstract int getGravity();

	public void onShow() {
		
	}
	
	public void onHide() {
		
	}
	
	public void setVideoState(int state) {
		videoState = state;
	}
	
	public int getVideoState() {
		return videoState;
	}
}
