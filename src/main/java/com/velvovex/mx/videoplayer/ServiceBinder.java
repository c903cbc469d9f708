/*
 * Binder carrying the CommonService it was built with, readable within this package through its
 * field.
 */
package com.velvovex.mx.videoplayer;

import android.os.Binder;

import com.velvovex.mx.videoplayer.service.CommonService;

public class ServiceBinder extends Binder {

	public ServiceBinder(CommonService service) {
		this.service = service;
	}

	final CommonService service;

}
