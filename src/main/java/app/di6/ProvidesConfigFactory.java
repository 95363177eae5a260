/*
 * Supplies an OfflineWriteBackManager from AppModule2.getSettingsStore for the SdkManager its
 * provider returns at each get().
 */
package app.di6;

import app.data2.SdkManager;
import app.offline3.OfflineWriteBackManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesConfigFactory implements Factory<OfflineWriteBackManager> {
  private final AppModule2 module;

  /**
   * Kept as a provider so the SdkManager is not requested until get() runs.
   */
  private final Provider<SdkManager> provider;

  public ProvidesConfigFactory(AppModule2 module, Provider<SdkManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvidesConfigFactory create(AppModule2 module,
      Provider<SdkManager> provider) {
    return new ProvidesConfigFactory(module, provider);
  }

  /**
   * OfflineWriteBackManager is taken from module.getSettingsStore for the manager and returned
   * without Preconditions.f.
   */
  public static OfflineWriteBackManager provideConfig(AppModule2 module,
      SdkManager provider) {
    return module.getSettingsStore(provider);
  }

  /**
   * Resolves the manager and then delegates, so two calls make two getSettingsStore calls with no
   * caching in between.
   */
  @Override
  public OfflineWriteBackManager get() {
    return provideConfig(module, provider.get());
  }
}
