package app.di2;

import com.zennetec.sdk.analytics.AnalyticsEventTracker.DeliveryMode;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the DeliveryMode returned by provideAnalyticsSource. The module is its only input, so
 * every get() asks the module again.
 */
public final class AnalyticsFactory2 implements Factory<DeliveryMode> {
  private final AppModule component;

  public AnalyticsFactory2(AppModule component) {
    this.component = component;
  }

  @Override
  public DeliveryMode get() {
    return provideAnalytics(component);
  }

  public static AnalyticsFactory2 create(AppModule component) {
    return new AnalyticsFactory2(component);
  }

  public static DeliveryMode provideAnalytics(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsSource());
  }
}
