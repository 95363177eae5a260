/*
 * Stateless Dagger factory for a Scheduler from AppModuleHelpers.provideObserveScheduler(). Its
 * one shared instance lives in the Holder class, which is created on the first getInstance() call.
 */
package app.di6;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class ConfigFactory implements Factory<Scheduler> {
  public static ConfigFactory getInstance() {
    return Holder.instance;
  }

  @Override
  public Scheduler get() {
    return provide();
  }

  public static Scheduler provide() {
    return Preconditions.checkNotNullFromProvides(AppModuleHelpers.provideObserveScheduler());
  }

  private static final class Holder {
    private static final ConfigFactory instance = new ConfigFactory();
  }
}
