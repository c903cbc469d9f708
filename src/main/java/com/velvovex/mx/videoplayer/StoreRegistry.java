package com.velvovex.mx.videoplayer;

/** Holds the factory that makes the app's FileStore. */
public class StoreRegistry {
    protected static StoreFactory factory;

    public static void setFactory(StoreFactory storeFactory) {
        factory = storeFactory;
    }
}
