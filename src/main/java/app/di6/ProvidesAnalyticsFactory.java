/*
 * Dagger factory that yields an EventTracker from AppModule2.getUserEventTracker, resolving the
 * SdkManager from its provider on each get().
 */
package app.di6;

import app.data2.SdkManager;

import com.zennetec.sdk.analytics.EventTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvidesAnalyticsFactory implements Factory<EventTracker> {
  private final AppModule2 module;

  /**
   * Resolved on each get(); this factory keeps no SdkManager of its own.
   */
  private final Provider<SdkManager> provider;

  public ProvidesAnalyticsFactory(AppModule2 module, Provider<SdkManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Static creation path used in place of the constructor; both arguments are stored unchanged.
   */
  public static ProvidesAnalyticsFactory create(AppModule2 module,
      Provider<SdkManager> provider) {
    return new ProvidesAnalyticsFactory(module, provider);
  }

  /**
   * The EventTracker comes from module.getUserEventTracker, so it needs a built SdkManager.
   */
  public static EventTracker provideAnalytics(AppModule2 module, SdkManager provider) {
    return module.getUserEventTracker(provider);
  }

  @Override
  public EventTracker get() {
    return provideAnalytics(module, provider.get());
  }
}
