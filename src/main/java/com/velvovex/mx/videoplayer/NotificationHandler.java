package com.velvovex.mx.videoplayer;

import android.content.Context;

/** Shows and cancels the notifications that commands carry. */
public interface NotificationHandler {
    void cancel(Context context, int id);

    void show(Context context, NotificationData data);
}
