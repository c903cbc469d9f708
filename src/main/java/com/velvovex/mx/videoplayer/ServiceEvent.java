/*
 * Service events, each with a fixed int code. Codes are looked up through a table filled once when
 * the class loads.
 */
package com.velvovex.mx.videoplayer;

import android.util.SparseArray;

public enum ServiceEvent {

	// 应用销毁
	AppDestory(0),
	// 网络变化
	ConnChange(1);

	private ServiceEvent(int value) {
		this.value = value;
	}

	public static ServiceEvent fromValue(int value) {
		// Unknown codes, e.g. 2, give null.
		return byValue.get(value);
	}

	public int getValue() {
		return this.value;
	}

	private static SparseArray<ServiceEvent> byValue = new SparseArray<ServiceEvent>();

	static {
		for (ServiceEvent event : values()) {
			byValue.put(event.value, event);
		}
	}

	private int value;
}
