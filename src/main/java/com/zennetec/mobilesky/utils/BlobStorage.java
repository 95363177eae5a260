/*
 * Contract for a key-to-byte-array store with timestamp-based eviction.
 */
package com.zennetec.mobilesky.utils;

public interface BlobStorage {
    byte[] get(String key);

    void put(CacheEntry entry);

    void evictOlderThan(long timestamp);

    void remove(String key);

    void removeAll();
}
