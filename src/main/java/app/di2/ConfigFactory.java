/*
 * Holds only the module and one SdkManager provider, with no other state. get resolves the manager
 * anew on every call, so whether callers share one manager depends on how that provider is bound.
 */
package app.di2;

import app.data2.AnalyticsTracker;

import app.data2.SdkManager;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the AnalyticsTracker from AppModule2.provideConfig with the SdkManager; look for
 * provideConfig when tracing it.
 */
public final class ConfigFactory implements Factory<AnalyticsTracker> {
  private final AppModule2 appModule2;

  private final Provider<SdkManager> serviceNowManagerProvider;

  public ConfigFactory(AppModule2 appModule2,
      Provider<SdkManager> serviceNowManagerProvider) {
    this.appModule2 = appModule2;
    this.serviceNowManagerProvider = serviceNowManagerProvider;
  }

  public static ConfigFactory create(AppModule2 appModule2,
      Provider<SdkManager> serviceNowManagerProvider) {
    return new ConfigFactory(appModule2, serviceNowManagerProvider);
  }

  public static AnalyticsTracker provideConfig(AppModule2 appModule2,
      SdkManager serviceNowManager) {
    // A null from provideConfig throws NullPointerException here rather than being injected into a
    // dependent.
    return Preconditions.checkNotNullFromProvides(appModule2.provideConfig(serviceNowManager));
  }

  @Override
  public AnalyticsTracker get() {
    return provideConfig(appModule2, serviceNowManagerProvider.get());
  }
}
