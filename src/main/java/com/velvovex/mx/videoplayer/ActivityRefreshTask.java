package com.velvovex.mx.videoplayer;

import android.util.Pair;

import com.velvovex.mx.videoplayer.main.MainActivity;

public class ActivityRefreshTask extends NamedTask {
    final MainActivity activity;

    public ActivityRefreshTask(MainActivity mainActivity, String tag) {
        super(tag);
        this.activity = mainActivity;
    }

    /**
     * Cleanup and startup loading run on every refresh. The command run below is guarded by the
     * same flash-finished flag as OnlineCheckTask.
     */
    @Override
    public void execute() {
        StatsSession.init(AppContext.get());
        StatsSession.start(AppContext.get());
        StartupLoader.load(AppContext.get());
        if (!MainActivity.isFlashFinished(this.activity)) {
            Pair<Boolean, Boolean> network = AppSettings.getNetworkState(AppContext.get());
            // Either network flag being true is enough.
            if (network.first.booleanValue() || network.second.booleanValue()) {
                MainActivity.setFlashFinished(this.activity, true);
                CommandRegistry.executeCmds(AppContext.get(), 1, false, true);
            }
        }
    }
}
