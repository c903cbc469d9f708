package com.velvovex.mx.videoplayer.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.velvovex.mx.videoplayer.AppSettings;
import com.velvovex.mx.videoplayer.CommandRegistry;
import com.velvovex.mx.videoplayer.DeviceIdHelper;
import com.velvovex.mx.videoplayer.Logger;
import com.velvovex.mx.videoplayer.ServiceBinder;
import com.velvovex.mx.videoplayer.ServiceEvent;
import com.velvovex.mx.videoplayer.ServiceModule;
import com.velvovex.mx.videoplayer.ServiceStartTask;
import com.velvovex.mx.videoplayer.RemoteConfigUpdater;
import com.velvovex.mx.videoplayer.TaskScheduler;

/**
 * The app's background service: each start intent is handled on a worker (ServiceStartTask);
 * bound clients get a ServiceBinder.
 */
public class CommonService extends Service {
    private static final String TAG = "Service.CommonService";
    private final ServiceBinder binder = new ServiceBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            TaskScheduler.execute(new ServiceStartTask(this, "CommonService.onStartCommand", intent));
        }
        return START_NOT_STICKY;
    }

    /** The app going away stops the service; a network change runs the queued commands. */
    public void handleEvent(ServiceEvent event) {
        Logger.d(TAG, "handleEvent " + event);
        if (event == ServiceEvent.AppDestory) {
            stopSelf();
        } else if (event == ServiceEvent.ConnChange) {
            startModule(ServiceModule.CLOUD);
        }
    }

    public void handleIntent(Intent intent) {
        Logger.d(TAG, "handleIntent " + intent);
    }

    /** Analytics fetches the configs when due, EnvCollect makes the device id, Cloud runs the commands. */
    public void startModule(ServiceModule module) {
        Logger.d(TAG, "startModule " + module);
        if (module == ServiceModule.ANALYTICS || module == ServiceModule.ALL) {
            RemoteConfigUpdater.fetchIfDue(this, true, AppSettings.getNetworkState(this).first);
        }
        if (module == ServiceModule.COLLECTEVN || module == ServiceModule.ALL) {
            DeviceIdHelper.getDeviceId(this, null);
        }
        if (module == ServiceModule.CLOUD || module == ServiceModule.ALL) {
            CommandRegistry.executeCmds(this, 1, false, false);
        }
    }
}
