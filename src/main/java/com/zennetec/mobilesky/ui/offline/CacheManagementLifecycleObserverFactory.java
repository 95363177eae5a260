package com.zennetec.mobilesky.ui.offline;

import androidx.appcompat.app.AppCompatActivity;

import app.offline3.CacheExpiryManager;
import dagger.internal.Factory;

public final class CacheManagementLifecycleObserverFactory implements Factory<CacheManagementLifecycleObserver> {
  /** Proxies {@link CacheManagementLifecycleObserver#CacheManagementLifecycleObserver} */
  public static CacheManagementLifecycleObserver create(AppCompatActivity CompatActivity,
      CacheExpiryManager cacheState) {
    // Calls the package-private constructor, which is why this factory sits in the same package as
    // the observer.
    return new CacheManagementLifecycleObserver(CompatActivity, cacheState);
  }
}
