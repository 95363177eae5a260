package app.di2;

import app.data2.AnalyticsTracker;

import app.data2.ServiceNowManager;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the AnalyticsTracker from AppModule2.provideConfig with the ServiceNowManager; look for
 * provideConfig when tracing it.
 */
public final class ConfigFactory implements Factory<AnalyticsTracker> {
  private final AppModule2 appModule2;

  private final Provider<ServiceNowManager> serviceNowManagerProvider;

  public ConfigFactory(AppModule2 appModule2,
      Provider<ServiceNowManager> serviceNowManagerProvider) {
    this.appModule2 = appModule2;
    this.serviceNowManagerProvider = serviceNowManagerProvider;
  }

  public static ConfigFactory create(AppModule2 appModule2,
      Provider<ServiceNowManager> serviceNowManagerProvider) {
    return new ConfigFactory(appModule2, serviceNowManagerProvider);
  }

  public static AnalyticsTracker provideConfig(AppModule2 appModule2,
      ServiceNowManager serviceNowManager) {
    return Preconditions.f(appModule2.provideConfig(serviceNowManager));
  }

  /**
   * The manager is resolved on every call and passed straight through.
   */
  @Override
  public AnalyticsTracker get() {
    return provideConfig(appModule2, serviceNowManagerProvider.get());
  }
}
