/*
 * Stores Parcelable objects as byte arrays in a BlobCache, marshalling them through an Android
 * Parcel on write and rebuilding them on read. Reads and clear run on the caller's thread, while
 * puts and removals are queued on the supplied Executor. So a read right after putParcelableAsync
 * may still see the previous bytes or none.
 */
package com.zennetec.mobilesky.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.Executor;

/**
 * parcel based cache.
 */

public class ParcelableCache  {

  private final BlobCache storage;
  private final Executor executor;

  public ParcelableCache(BlobCache storage, Executor executor) {
    this.storage = storage;
    this.executor = executor;
  }

  private Parcelable unmarshallParcelable(byte[] data) {
    if (data == null) {
      return null;
    }

    Parcel p = Parcel.obtain();
    p.unmarshall(data, 0, data.length);
    // unmarshall leaves the position at the end of the data. Without rewinding, readParcelable
    // would find nothing to read.
    p.setDataPosition(0);
    // This class's loader must be able to load the stored object's class.
    Parcelable result = p.readParcelable(this.getClass().getClassLoader());
    // The parcel is recycled only after reading, and the returned object no longer depends on it.
    p.recycle();
    return result;
  }

  private void writeParcelable(String key, Parcelable parcelable) {
    byte[] data = marshall(parcelable);
    storage.put(key, data);
  }

  private void removeEntry(String key) {
    storage.remove(key);
  }

  private byte[] marshall(Parcelable parcelable) {
    Parcel p = Parcel.obtain();
    // writeParcelable also writes the class name, which readParcelable reads back to pick the
    // creator.
    p.writeParcelable(parcelable, 0);
    byte[] result = p.marshall();
    p.recycle();
    return result;
  }

  public void clear() {
    // Runs synchronously, so puts or removals still queued on the executor can land after the
    // clear.
    storage.clear();
  }

  public Parcelable getParcelable(String key) {
    byte[] data = storage.get(key);
    return unmarshallParcelable(data);
  }

  /**
   * Asynchronously writes the parcelable in cache and returns the key.
   *
   * @param key        key in cache.
   * @param parcelable actual object to put to cache
   * @return key
   */
  public String putParcelableAsync(String key, Parcelable parcelable) {
    executor.execute(() -> writeParcelable(key, parcelable));
    return key;
  }


  public void removeAsync(String key) {
    // Whether this removal runs before or after an earlier put for the same key depends on the
    // executor running tasks in submission order.
    executor.execute(() -> removeEntry(key));
  }
}
