package com.velvovex.mx.videoplayer;

import android.util.Pair;

import com.velvovex.mx.videoplayer.main.MainActivity;

/**
 * Background task for ConnectivityListener. It asks for a remote config update when online. Then,
 * if either network flag from AppSettings is set, it runs the registered commands at most once per
 * activity, guarded by the activity's flash-finished flag.
 */
class OnlineCheckTask extends BackgroundTask {
    final ConnectivityListener parent;

    OnlineCheckTask(ConnectivityListener connectivityListener) {
        this.parent = connectivityListener;
    }

    @Override
    public void execute() {
        RemoteConfigUpdater.requestIfOnline(AppContext.get());
        Pair<Boolean, Boolean> permissions = AppSettings.getNetworkState(AppContext.get());
        // Either network flag being true is enough to go on.
        if (permissions.first || permissions.second) {
            if (!MainActivity.isFlashFinished(this.parent.activity)) {
                // The flag is set before the commands run, so a later check here or in
                // ActivityRefreshTask skips them.
                MainActivity.setFlashFinished(this.parent.activity, true);
                CommandRegistry.executeCmds(AppContext.get(), 1, false, true);
            }
        }
    }

    @Override
    public void callback(Exception e) {
    }
}
