/*
 * Dagger factory for a String obtained from AppModule2.resolveAnalyticsId. Other factories resolve
 * their providers before calling the module, but this one passes both Provider objects through
 * unresolved. The module therefore decides whether and when the analytics config and the labels
 * are fetched.
 */
package app.di6;

import com.zennetec.sdk.analytics.AppseeAnalyticsConfig;
import com.zennetec.sdk.properties.DurationLabels;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsIdFactory implements Factory<String> {
  private final AppModule2 component;

  private final Provider<AppseeAnalyticsConfig> analyticsProvider;

  private final Provider<DurationLabels> propertiesProvider;

  public AnalyticsIdFactory(AppModule2 component,
      Provider<AppseeAnalyticsConfig> analyticsProvider,
      Provider<DurationLabels> propertiesProvider) {
    this.component = component;
    this.analyticsProvider = analyticsProvider;
    this.propertiesProvider = propertiesProvider;
  }

  @Override
  public String get() {
    return provide(component, analyticsProvider, propertiesProvider);
  }

  public static AnalyticsIdFactory create(AppModule2 component,
      Provider<AppseeAnalyticsConfig> analyticsProvider,
      Provider<DurationLabels> propertiesProvider) {
    return new AnalyticsIdFactory(component, analyticsProvider, propertiesProvider);
  }

  public static String provide(AppModule2 instance,
      Provider<AppseeAnalyticsConfig> analyticsProvider,
      Provider<DurationLabels> propertiesProvider) {
    // The result is returned without a null check, so a null from the module reaches the injection
    // site as is.
    return instance.resolveAnalyticsId(analyticsProvider, propertiesProvider);
  }
}
