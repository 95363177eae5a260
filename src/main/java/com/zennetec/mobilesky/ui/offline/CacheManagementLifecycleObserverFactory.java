/*
 * Dagger factory for CacheManagementLifecycleObserver. get() takes the current activity and cache
 * expiry manager from their providers and builds a new observer on every call. The static create
 * lets generated code build one directly, since the observer's constructor is package-private.
 */
package com.zennetec.mobilesky.ui.offline;

import androidx.appcompat.app.AppCompatActivity;

import app.offline3.CacheExpiryManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CacheManagementLifecycleObserverFactory implements Factory<CacheManagementLifecycleObserver> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<CacheExpiryManager> cacheStateProvider;

  public CacheManagementLifecycleObserverFactory(Provider<AppCompatActivity> activityProvider,
      Provider<CacheExpiryManager> cacheStateProvider) {
    this.activityProvider = activityProvider;
    this.cacheStateProvider = cacheStateProvider;
  }

  @Override
  public CacheManagementLifecycleObserver get() {
    // Not cached: each get() returns a new observer instance.
    return create(activityProvider.get(), cacheStateProvider.get());
  }

  /** Proxies {@link CacheManagementLifecycleObserver#CacheManagementLifecycleObserver} */
  public static CacheManagementLifecycleObserver create(AppCompatActivity CompatActivity,
      CacheExpiryManager cacheState) {
    return new CacheManagementLifecycleObserver(CompatActivity, cacheState);
  }
}
