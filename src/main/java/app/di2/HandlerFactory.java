/*
 * Supplies an android.os.Handler from AppModule2, through either get() or the static
 * provideHandler.
 */
package app.di2;

import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerFactory implements Factory<Handler> {
  private final AppModule2 module;

  public HandlerFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    // Reads nothing but the stored module, so every call asks provideMainHandler again.
    return provideHandler(module);
  }

  /**
   * Returns a new factory on each call; unlike NoArgModuleFactory, this class keeps no shared
   * instance.
   */
  public static HandlerFactory create(AppModule2 module) {
    return new HandlerFactory(module);
  }

  /**
   * The Handler comes from provideMainHandler and needs no other input.
   */
  public static Handler provideHandler(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainHandler());
  }
}
