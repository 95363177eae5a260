/*
 * Robolectric tests for the byte-array cache over an in-memory Room database that is rebuilt
 * before each test and closed after it. Tests write through the cache, or straight through the DAO
 * when they need to set the stored timestamp, then read back by key.
 */
package com.zennetec.mobilesky.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The blob cache over its Room database, as AppModule2 builds it. */
@RunWith(RobolectricTestRunner.class)
public class BlobCacheTest {
    private BlobDatabase db;
    private BlobCache cache;

    @Before
    public void open() {
        // In memory, so each test starts empty and nothing persists; allowMainThreadQueries lets
        // the DAO run on the test thread, which Room otherwise rejects.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), BlobDatabase.class)
                .allowMainThreadQueries().build();
        cache = new BlobCache(db.getDao());
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void storesReplacesAndRemovesBlobsByKey() {
        cache.put("a", new byte[] {1, 2});
        // A second put under "a" replaces the first, so get returns {3}, not {1, 2}.
        cache.put("a", new byte[] {3});
        cache.put("b", new byte[] {4});
        assertArrayEquals(new byte[] {3}, cache.get("a"));
        cache.remove("a");
        assertNull(cache.get("a"));
        assertArrayEquals(new byte[] {4}, cache.get("b"));
        cache.clear();
        assertNull(cache.get("b"));
    }

    @Test
    public void evictsOnlyOlderEntriesAndIgnoresEmptyKeys() {
        // Explicit timestamps 1000 and 3000 straddle the cutoff of 2000, so only "old" is evicted.
        db.getDao().put(new CacheEntry("old", new byte[] {1}, 1000L));
        db.getDao().put(new CacheEntry("new", new byte[] {2}, 3000L));
        cache.evictOlderThan(2000L);
        assertNull(cache.get("old"));
        assertArrayEquals(new byte[] {2}, cache.get("new"));
        // An empty key is not stored: get still returns null after the put.
        cache.put("", new byte[] {5});
        assertNull(cache.get(""));
    }
}
