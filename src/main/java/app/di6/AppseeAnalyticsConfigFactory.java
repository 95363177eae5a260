package app.di6;

import app.data2.AppManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsConfig;

public final class AppseeAnalyticsConfigFactory implements mn.e<AppseeAnalyticsConfig> {
  private final AppModule2 module;

  private final yo.a<AppManager> appProvider;

  public AppseeAnalyticsConfigFactory(AppModule2 module, yo.a<AppManager> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static AppseeAnalyticsConfigFactory create(AppModule2 module, yo.a<AppManager> appProvider) {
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
