/*
 * Supplies the ContentResolver that ApplicationModule.provideContentResolver derives from the
 * Application. get() first resolves the Application from its provider, then delegates to the
 * static provideContentResolver, which code already holding an Application may call without going
 * through a provider.
 */
package com.zennetec.nowchat.di;

import android.app.Application;
import android.content.ContentResolver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides ContentResolver through ApplicationModule.provideContentResolver.
 */
public final class ApplicationModule_ProvideContentResolverFactory implements Factory<ContentResolver> {
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideContentResolverFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ContentResolver get() {
    return provideContentResolver(applicationProvider.get());
  }

  public static ApplicationModule_ProvideContentResolverFactory create(Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideContentResolverFactory(applicationProvider);
  }

  /**
   * A null ContentResolver from the module is turned into a NullPointerException here instead of
   * being passed on.
   */
  public static ContentResolver provideContentResolver(Application application) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.provideContentResolver(application));
  }
}
