/*
 * Supplies the AnalyticsEventTracker binding by delegating to AppModule.provideAnalytics. create
 * builds the factory from the module and two providers. get pulls an ApplicationComponent and a
 * DeliveryMode from those providers on every call and routes both through the static
 * provideAnalytics, which generated code can also call directly with values it already holds.
 */
package app.di2;

import com.zennetec.sdk.analytics.AnalyticsEventTracker;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsFactory implements Factory<AnalyticsEventTracker> {
  private final AppModule appModule;

  private final Provider<ApplicationComponent> applicationComponentProvider;

  private final Provider<AnalyticsEventTracker.DeliveryMode> deliveryModeProvider;

  public AnalyticsFactory(AppModule appModule,
      Provider<ApplicationComponent> applicationComponentProvider,
      Provider<AnalyticsEventTracker.DeliveryMode> deliveryModeProvider) {
    this.appModule = appModule;
    this.applicationComponentProvider = applicationComponentProvider;
    this.deliveryModeProvider = deliveryModeProvider;
  }

  public static AnalyticsFactory create(AppModule appModule,
      Provider<ApplicationComponent> applicationComponentProvider,
      Provider<AnalyticsEventTracker.DeliveryMode> deliveryModeProvider) {
    return new AnalyticsFactory(appModule, applicationComponentProvider, deliveryModeProvider);
  }

  public static AnalyticsEventTracker provideAnalytics(AppModule appModule,
      ApplicationComponent component, AnalyticsEventTracker.DeliveryMode delivery) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // missing tracker fails at this provision rather than later where it is used.
    return Preconditions.checkNotNullFromProvides(appModule.provideAnalytics(component, delivery));
  }

  @Override
  public AnalyticsEventTracker get() {
    return provideAnalytics(appModule, applicationComponentProvider.get(), deliveryModeProvider.get());
  }
}
