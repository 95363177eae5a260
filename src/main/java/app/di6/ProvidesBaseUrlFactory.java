/*
 * Binds a String to AppModule2.getSubdomain for the current SdkManager, fetched from its provider
 * on every get().
 */
package app.di6;

import app.data2.SdkManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesBaseUrlFactory implements Factory<String> {
  private final AppModule2 module;

  /**
   * Asked for a manager on each get(); nothing is cached here.
   */
  private final Provider<SdkManager> provider;

  public ProvidesBaseUrlFactory(AppModule2 module, Provider<SdkManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Static factory method, equivalent to calling the constructor with the same two arguments.
   */
  public static ProvidesBaseUrlFactory create(AppModule2 module,
      Provider<SdkManager> provider) {
    return new ProvidesBaseUrlFactory(module, provider);
  }

  public static String provideBaseUrl(AppModule2 module, SdkManager provider) {
    // The String comes from module.getSubdomain for the manager and is returned without passing
    // through Preconditions.f.
    return module.getSubdomain(provider);
  }

  @Override
  public String get() {
    return provideBaseUrl(module, provider.get());
  }
}
