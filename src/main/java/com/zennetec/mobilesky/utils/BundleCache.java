/*
 * Bundles are keyed by string id. Writes put a clone into the LruCache at once and persist its
 * Parcel bytes to the BlobCache on the executor. Reads try memory first, then unmarshal from
 * storage and put the result back into memory. Eviction by age also runs on the executor and
 * touches only the storage layer.
 */
package com.zennetec.mobilesky.utils;

import app.debugdrawer.DebugPreferences;

import android.os.Bundle;
import android.os.Parcel;
import android.util.LruCache;

import androidx.annotation.Nullable;

import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import app.util.LogDispatcher;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Bundle cache which maintains two layers of cache. One cache is in-memory and another one is
 * persisted in storage.
 */
public class BundleCache {

  private final Executor executor;
  private final DebugPreferences serializer;
  private final BlobCache storage;
  private final LruCache<String, Bundle> memoryCache;

  public BundleCache(
      BlobCache storage,
      LruCache<String, Bundle> memoryCache,
      Executor executor,
      DebugPreferences serializer) {
    this.storage = storage;
    this.memoryCache = memoryCache;
    this.executor = executor;
    this.serializer = serializer;
  }

  private Bundle unmarshallBundle(byte[] bytes) {
    if (bytes == null) {
      return null;
    }
    Parcel parcel = Parcel.obtain();
    parcel.unmarshall(bytes, 0, bytes.length);
    // unmarshall leaves the read position at the end of the data, so it must be rewound to 0 or
    // readBundle finds nothing to read.
    parcel.setDataPosition(0);
    // This class's loader resolves any Parcelable classes held in the bundle.
    Bundle bundle = parcel.readBundle(getClass().getClassLoader());
    parcel.recycle();

    return bundle;
  }

  /**
   * Returns the byte size of the bundle when written to a fresh Parcel; the finally block recycles
   * the parcel even if writing throws.
   */
  public static int measureBundleSize(Bundle bundle) {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeBundle(bundle);
      return parcel.dataSize();
    } finally {
      parcel.recycle();
    }
  }

  private void persistBundle(String key, Bundle bundle) {
    byte[] data = marshallBundle(bundle);
    storage.put(key, data);
  }

  private void deleteFromStorage(long timeBefore) {
    storage.evictOlderThan(timeBefore);
  }

  private byte[] marshallBundle(Bundle bundle) {
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeBundle(bundle);
    } catch (ClassCastException e) {
      String msg = e.getMessage();
      int size = bundle.size();
      Set<String> keySet = bundle.keySet();
      if (msg != null) {
        LogDispatcher.logError(e, msg);
      }
      LogDispatcher.log("Bundle size: " + size);
      LogDispatcher.log("***DUMPING BUNDLE KEYSET***");
      for (String key : keySet) {
        LogDispatcher.log(key);
        if (key.equals("PARENT_PARAM_VALUES")) {
          List<ParamValue> paramValues = (List<ParamValue>) bundle.get(key);
          if (paramValues == null || paramValues.isEmpty()) {
            continue;
          } else {
            LogDispatcher.log("***DUMPING PARENT PARAM VALUE LIST***");
            for (ParamValue paramValue : paramValues) {
              LogDispatcher.log(paramValue.getClass().getName());
            }
          }
        }
      }
      // The parcel is recycled here because the normal recycle path below is skipped when
      // rethrowing.
      parcel.recycle();
      throw e;
    } catch (IndexOutOfBoundsException e) {
      LogDispatcher.log("IndexOutOfBoundsException: " + e);
      parcel.recycle();
      throw e;
    }
    byte[] data = parcel.marshall();
    parcel.recycle();
    return data;
  }

  @Nullable
  public Bundle getBundle(String id) {
    Bundle bundle = memoryCache.get(id);
    if (bundle == null) {
      // An absent id makes storage return null and unmarshallBundle pass that null on, so a miss
      // in both layers returns null.
      bundle = unmarshallBundle(storage.get(id));
      if (bundle == null) {
        return null;
      }
      // Storage hits are put back into memory so the next lookup skips unmarshalling.
      memoryCache.put(id, bundle);
    }

    return bundle;
  }

  public String storeBundle(Bundle bundle) {
    // A random UUID with its hyphens removed gives a 32-character hex id.
    String id = UUID.randomUUID().toString().replace("-", "");
    putBundle(id, bundle);
    return id;
  }

  public void putBundle(String id, Bundle bundle) {
    // Caches a clone so later key changes on the caller's bundle don't reach the cache.
    // Bundle.clone is shallow, so mutable values are still shared.
    Bundle cachedBundle = (Bundle) bundle.clone();
    memoryCache.put(id, cachedBundle);
    // Persistence is asynchronous. getBundle right after putBundle is served from memory while
    // storage catches up.
    executor.execute(() -> persistBundle(id, cachedBundle));
  }

  public void removeBundle(long timeBefore) {
    executor.execute(() -> deleteFromStorage(timeBefore));
  }
}
