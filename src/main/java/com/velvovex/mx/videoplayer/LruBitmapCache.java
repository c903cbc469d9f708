package com.velvovex.mx.videoplayer;

import android.annotation.SuppressLint;

import java.util.LinkedHashMap;
import java.util.Map;

@SuppressLint("FloatMath")
class LruBitmapCache<K, V> extends LinkedHashMap<K, V> {

    public int maxSize;

    public LruBitmapCache(int maxSize) {
        // accessOrder true makes get() move an entry to the end, so the eldest entry is always the
        // least recently used.
        super(computeCapacity(maxSize), 0.75f, true);
        this.maxSize = maxSize;
    }

    /**
    * Get the initial capacity of the map for the given cache size
    * @param size
    * @return initial capacity
    */
    protected static int computeCapacity(int size) {
        // Sizes the table so maxSize entries fit without a rehash at load factor 0.75. For
        // example, 8 gives ceil(10.67) + 1 = 12.
        return (int) Math.ceil(size / 0.75) + 1;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // Each put removes at most one eldest entry once the count exceeds maxSize.
        return size() > maxSize;
    }

}
