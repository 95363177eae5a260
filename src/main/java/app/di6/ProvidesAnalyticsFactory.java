package app.di6;

import app.data2.ServiceNowManager;

import com.zennetec.sdk.analytics.EventTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvidesAnalyticsFactory implements Factory<EventTracker> {
  private final AppModule2 module;

  private final Provider<ServiceNowManager> provider;

  public ProvidesAnalyticsFactory(AppModule2 module, Provider<ServiceNowManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvidesAnalyticsFactory create(AppModule2 module,
      Provider<ServiceNowManager> provider) {
    return new ProvidesAnalyticsFactory(module, provider);
  }

  /**
   * The EventTracker comes from module.getUserEventTracker, so it needs a built ServiceNowManager.
   */
  public static EventTracker provideAnalytics(AppModule2 module, ServiceNowManager provider) {
    return module.getUserEventTracker(provider);
  }

  @Override
  public EventTracker get() {
    // Resolves the manager on each call; this factory caches no result.
    return provideAnalytics(module, provider.get());
  }
}
