/*
 * Dagger factory returning the UrlBuilder from AppModule2.createUrlBuilder() on every get(),
 * caching nothing itself; a null builder fails with a NullPointerException from
 * checkNotNullFromProvides.
 */
package app.di6;

import app.util.UrlBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkerSchedulerFactory implements Factory<UrlBuilder> {
  private final AppModule2 component;

  public WorkerSchedulerFactory(AppModule2 component) {
    this.component = component;
  }

  @Override
  public UrlBuilder get() {
    return provide(component);
  }

  public static WorkerSchedulerFactory create(AppModule2 component) {
    return new WorkerSchedulerFactory(component);
  }

  public static UrlBuilder provide(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.createUrlBuilder());
  }
}
