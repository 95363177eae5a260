/*
 * Exposes the AppModule's provideAnalyticsSource as the factory for
 * AnalyticsEventTracker.DeliveryMode, with the module as its only input.
 */
package app.di2;

import com.zennetec.sdk.analytics.AnalyticsEventTracker.DeliveryMode;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeliveryModeFactory implements Factory<DeliveryMode> {
  private final AppModule component;

  public DeliveryModeFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public DeliveryMode get() {
    return provideDeliveryMode(component);
  }

  public static DeliveryModeFactory create(AppModule component) {
    return new DeliveryModeFactory(component);
  }

  public static DeliveryMode provideDeliveryMode(AppModule instance) {
    // Throws NullPointerException when provideAnalyticsSource yields null; a non-null DeliveryMode
    // passes through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsSource());
  }
}
