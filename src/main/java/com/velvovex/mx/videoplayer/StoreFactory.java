package com.velvovex.mx.videoplayer;

import android.content.Context;

/** Makes the app's FileStore. */
public interface StoreFactory {
    FileStore createStore(Context context);
}
