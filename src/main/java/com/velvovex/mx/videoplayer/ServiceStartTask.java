/*
 * Named task that runs one service start. An intent carrying a StartType code is handled as an
 * event; otherwise every module is started.
 */
package com.velvovex.mx.videoplayer;

import android.content.Intent;

import com.velvovex.mx.videoplayer.service.CommonService;

/**
 * 用于处理服务启动的任务
 */
public class ServiceStartTask extends NamedTask {

	public ServiceStartTask(CommonService service, String name, Intent intent) {
		super(name);
		this.service = service;
		this.intent = intent;
	}

	@Override
	public void execute() {
		if (intent.hasExtra("StartType")) {
			// The ConnChange default applies only when the extra is present but not an int; an
			// unknown code reaches handleEvent as null.
			int code = intent.getIntExtra("StartType",
					ServiceEvent.ConnChange.getValue());
			service.handleEvent(ServiceEvent
					.fromValue(code));
			service.handleIntent(intent);
		} else {
			service.startModule(ServiceModule.ALL);
		}
	}

	final CommonService service;
	final Intent intent;

}
