package app.di6;

import app.data2.AppManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsConfig;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppseeAnalyticsConfigFactory implements Factory<AppseeAnalyticsConfig> {
  private final AppModule2 module;

  private final Provider<AppManager> appProvider;

  public AppseeAnalyticsConfigFactory(AppModule2 module, Provider<AppManager> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static AppseeAnalyticsConfigFactory create(AppModule2 module, Provider<AppManager> appProvider) {
    return new AppseeAnalyticsConfigFactory(module, appProvider);
  }

  /**
   * Returns getAnalyticsSession's result directly. The AppManager is read fresh on every get().
   */
  public static AppseeAnalyticsConfig provideAppseeAnalyticsConfig(AppModule2 instance, AppManager app) {
    return instance.getAnalyticsSession(app);
  }

  @Override
  public AppseeAnalyticsConfig get() {
    return provideAppseeAnalyticsConfig(module, appProvider.get());
  }
}
