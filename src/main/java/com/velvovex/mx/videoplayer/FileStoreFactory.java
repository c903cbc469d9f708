/*
 * Builds the default store rooted at AppInfo's external storage folder, and each call creates that
 * folder tree again if needed.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;

public class FileStoreFactory implements StoreFactory {
    public FileStoreFactory() {
    }

    @Override
    public FileStore createStore(Context context) {
        return new DefaultFileStore(context, AppInfo.getStorageRoot());
    }
}
