/*
 * Registers a store factory with StoreRegistry through one static install call.
 */
package com.velvovex.mx.videoplayer;

public class FileStoreInstaller extends StoreRegistry {

    public static void install(StoreFactory factory) {
        StoreRegistry.setFactory(factory);
    }
}
