/*
 * Obtains an android.net ConnectivityManager from the Application via
 * ApplicationModule.provideConnetivityManager. get() takes the Application from its provider on
 * each call and passes it through the static method of the same name, which can also be called
 * directly with an Application.
 */
package com.zennetec.nowchat.di;

import android.app.Application;
import android.net.ConnectivityManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides ConnectivityManager through ApplicationModule.provideConnetivityManager.
 */
public final class ApplicationModule_ProvideConnetivityManagerFactory implements Factory<ConnectivityManager> {
  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideConnetivityManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConnectivityManager get() {
    return provideConnetivityManager(applicationProvider.get());
  }

  public static ApplicationModule_ProvideConnetivityManagerFactory create(Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideConnetivityManagerFactory(applicationProvider);
  }

  /**
   * If the module yields null, checkNotNullFromProvides throws a NullPointerException, so
   * consumers of this ConnectivityManager can count on a non-null value.
   */
  public static ConnectivityManager provideConnetivityManager(Application application) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.provideConnetivityManager(application));
  }
}
