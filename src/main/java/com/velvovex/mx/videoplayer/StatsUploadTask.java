package com.velvovex.mx.videoplayer;

import android.content.Context;

import java.util.List;

/**
 * Fetches configs for the captured context and key lists when the task executes.
 */
final class StatsUploadTask extends NamedTask {

    final Context context;
    final List items;
    final List otherItems;

    StatsUploadTask(String name, Context context, final List items, final List otherItems) {
        super(name);
        this.context = context;
        this.items = items;
        this.otherItems = otherItems;
    }

    @Override
    public void execute() {
        StatsReporter2.fetchConfigs(context, false, items, otherItems);
    }
}
