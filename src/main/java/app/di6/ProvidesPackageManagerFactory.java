/*
 * Supplies PackageManager by passing the provider's Context to AppModule2.getPackageManager and
 * refusing a null result.
 */
package app.di6;

import android.content.Context;
import android.content.pm.PackageManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesPackageManagerFactory implements Factory<PackageManager> {
  private final AppModule2 module;

  /**
   * The Context is fetched at each get() and never kept.
   */
  private final Provider<Context> contextProvider;

  public ProvidesPackageManagerFactory(AppModule2 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Static creator that forwards both arguments to the constructor.
   */
  public static ProvidesPackageManagerFactory create(AppModule2 module,
      Provider<Context> contextProvider) {
    return new ProvidesPackageManagerFactory(module, contextProvider);
  }

  /**
   * The PackageManager comes from module.getPackageManager for the context and is passed through
   * Preconditions.f.
   */
  public static PackageManager providePackageManager(AppModule2 module,
      Context contextProvider) {
    return Preconditions.checkNotNullFromProvides(module.getPackageManager(contextProvider));
  }

  /**
   * A null from getPackageManager makes checkNotNullFromProvides throw a NullPointerException
   * during this call.
   */
  @Override
  public PackageManager get() {
    return providePackageManager(module, contextProvider.get());
  }
}
