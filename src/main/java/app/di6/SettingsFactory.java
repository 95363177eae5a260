/*
 * Dagger factory returning the Scheduler from AppModule2.createRxScheduler() on each get(). Unlike
 * ConfigFactory it needs the module instance, and a null scheduler raises a NullPointerException.
 */
package app.di6;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SettingsFactory implements Factory<Scheduler> {
  private final AppModule2 component;

  public SettingsFactory(AppModule2 component) {
    this.component = component;
  }

  @Override
  public Scheduler get() {
    return provide(component);
  }

  public static SettingsFactory create(AppModule2 component) {
    return new SettingsFactory(component);
  }

  public static Scheduler provide(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.createRxScheduler());
  }
}
