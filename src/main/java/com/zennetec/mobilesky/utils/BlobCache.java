/*
 * Thin front for a BlobStorage that drops calls with a null or empty key and stamps each stored
 * blob with the current time in milliseconds since the epoch.
 */
package com.zennetec.mobilesky.utils;

import android.text.TextUtils;

import java.util.Date;

public class BlobCache {
    private final BlobStorage storage;

    public BlobCache(BlobStorage storage) {
        this.storage = storage;
    }

    public void clear() {
        storage.removeAll();
    }

    public byte[] get(String key) {
        // A null or empty key gives null, the same result as a missing entry.
        if (TextUtils.isEmpty(key)) return null;
        return storage.get(key);
    }

    public void put(String key, byte[] value) {
        if (TextUtils.isEmpty(key)) return;
        // This stamp is the value evictOlderThan later compares against.
        storage.put(new CacheEntry(key, value, new Date().getTime()));
    }

    public void remove(String key) {
        if (TextUtils.isEmpty(key)) return;
        storage.remove(key);
    }

    public void evictOlderThan(long timestamp) {
        storage.evictOlderThan(timestamp);
    }
}
