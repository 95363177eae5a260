/*
 * Builds a Picasso LruCache from the Application by way of ApplicationModule.providePicassoCache.
 * get() resolves the Application from its provider first, then delegates to the static
 * providePicassoCache, which code holding an Application can call directly.
 */
package com.zennetec.nowchat.di;

import android.app.Application;
import com.squareup.picasso.LruCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides LruCache through ApplicationModule.providePicassoCache.
 */
public final class ApplicationModule_ProvidePicassoCacheFactory implements Factory<LruCache> {
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvidePicassoCacheFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LruCache get() {
    return providePicassoCache(applicationProvider.get());
  }

  public static ApplicationModule_ProvidePicassoCacheFactory create(Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvidePicassoCacheFactory(applicationProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null, so no null
   * cache is handed out.
   */
  public static LruCache providePicassoCache(Application application) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.providePicassoCache(application));
  }
}
