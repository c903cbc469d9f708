/*
 * Wraps a RemoteConfig.fetchConfigs call in a NamedTask, so the fetch runs when the task executes
 * rather than when it is built. The two lists are kept as passed and handed on with the flag
 * false.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;

import java.util.List;

final class RemoteConfigFetchTask extends NamedTask {

    final Context context;
    final List items;
    final List otherItems;

    RemoteConfigFetchTask(String name, Context context, final List items, final List otherItems) {
        super(name);
        this.context = context;
        this.items = items;
        this.otherItems = otherItems;
    }

    @Override
    public void execute() {
        RemoteConfig.fetchConfigs(context, false, items, otherItems);
    }
}
