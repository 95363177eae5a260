/*
 * Supplies the framework RestrictionsManager through the module's getRestrictionsManager, using a
 * Context from the provider each time get() runs.
 */
package app.di6;

import android.content.Context;
import android.content.RestrictionsManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RestrictionsManagerFactory implements Factory<RestrictionsManager> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  /**
   * The constructor only keeps the module and provider; nothing is resolved until get().
   */
  public RestrictionsManagerFactory(AppModule2 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static RestrictionsManagerFactory create(AppModule2 module,
      Provider<Context> contextProvider) {
    return new RestrictionsManagerFactory(module, contextProvider);
  }

  public static RestrictionsManager provideRestrictionsManager(AppModule2 instance,
      Context context) {
    // A null RestrictionsManager is rejected with NullPointerException, so injection sites may use
    // it without a null test.
    return Preconditions.checkNotNullFromProvides(instance.getRestrictionsManager(context));
  }

  @Override
  public RestrictionsManager get() {
    return provideRestrictionsManager(module, contextProvider.get());
  }
}
