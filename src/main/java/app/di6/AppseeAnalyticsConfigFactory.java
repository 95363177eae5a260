/*
 * Supplies an AppseeAnalyticsConfig from the SdkManager via the module's getAnalyticsSession, and
 * each get() repeats both steps.
 */
package app.di6;

import app.data2.SdkManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsConfig;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppseeAnalyticsConfigFactory implements Factory<AppseeAnalyticsConfig> {
  private final AppModule2 module;

  private final Provider<SdkManager> appProvider;

  public AppseeAnalyticsConfigFactory(AppModule2 module, Provider<SdkManager> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static AppseeAnalyticsConfigFactory create(AppModule2 module, Provider<SdkManager> appProvider) {
    return new AppseeAnalyticsConfigFactory(module, appProvider);
  }

  public static AppseeAnalyticsConfig provideAppseeAnalyticsConfig(AppModule2 instance, SdkManager app) {
    // No null check is applied here, unlike the factories that wrap their module call in
    // checkNotNullFromProvides. A null from getAnalyticsSession therefore reaches the injection
    // site as it is.
    return instance.getAnalyticsSession(app);
  }

  @Override
  public AppseeAnalyticsConfig get() {
    return provideAppseeAnalyticsConfig(module, appProvider.get());
  }
}
