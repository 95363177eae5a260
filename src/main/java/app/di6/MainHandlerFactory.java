/*
 * Provides a Handler bound to the main Looper by calling AppModule2.createMainHandler on each get.
 * It takes no dependencies, and checkNotNullFromProvides rejects a null result.
 */
package app.di6;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainHandlerFactory implements Factory<Handler> {
  private final AppModule2 appModule;

  public MainHandlerFactory(AppModule2 appModule) {
    this.appModule = appModule;
  }

  public static MainHandlerFactory create(AppModule2 appModule) {
    return new MainHandlerFactory(appModule);
  }

  public static Handler provideMainHandler(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.createMainHandler());
  }

  @Override public Handler get() {
    return provideMainHandler(appModule);
  }
}
