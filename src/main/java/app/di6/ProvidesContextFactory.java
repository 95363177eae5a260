/*
 * Turns the Application into the Context binding through AppModule2.getAppContext, resolving the
 * Application on every get() and rejecting a null result.
 */
package app.di6;

import android.app.Application;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesContextFactory implements Factory<Context> {
  private final AppModule2 module;

  /**
   * Only the Application provider is stored; the Context is derived on demand and never held.
   */
  private final Provider<Application> applicationProvider;

  public ProvidesContextFactory(AppModule2 module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ProvidesContextFactory create(AppModule2 module,
      Provider<Application> applicationProvider) {
    return new ProvidesContextFactory(module, applicationProvider);
  }

  /**
   * The Context is derived from the Application via module.getAppContext and passed through
   * Preconditions.f.
   */
  public static Context provideContext(AppModule2 module, Application applicationProvider) {
    return Preconditions.checkNotNullFromProvides(module.getAppContext(applicationProvider));
  }

  /**
   * Each call runs getAppContext again; this factory caches no Context.
   */
  @Override
  public Context get() {
    return provideContext(module, applicationProvider.get());
  }
}
