/*
 * Dagger factory that hands out the CloudVisionApi built by AppModule2.createVisionApi(), calling
 * the module again on each get(); a null result fails with a NullPointerException from
 * checkNotNullFromProvides.
 */
package app.di6;

import app.imagerecognition.CloudVisionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsFactory implements Factory<CloudVisionApi> {
  private final AppModule2 component;

  public AnalyticsFactory(AppModule2 component) {
    this.component = component;
  }

  @Override
  public CloudVisionApi get() {
    return provide(component);
  }

  public static AnalyticsFactory create(AppModule2 component) {
    return new AnalyticsFactory(component);
  }

  public static CloudVisionApi provide(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.createVisionApi());
  }
}
