/*
 * Supplies DownloadStatusRepository from AppModule2.getGeoService for the SdkManager resolved from
 * the provider on every get().
 */
package app.di6;

import app.data2.SdkManager;
import app.offline3.DownloadStatusRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesSessionManagerFactory implements Factory<DownloadStatusRepository> {
  private final AppModule2 module;

  /**
   * Kept as a provider, so no SdkManager is requested until get() runs.
   */
  private final Provider<SdkManager> provider;

  public ProvidesSessionManagerFactory(AppModule2 module, Provider<SdkManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Static creator that forwards to the constructor unchanged.
   */
  public static ProvidesSessionManagerFactory create(AppModule2 module,
      Provider<SdkManager> provider) {
    return new ProvidesSessionManagerFactory(module, provider);
  }

  /**
   * Binds DownloadStatusRepository to whatever module.getGeoService returns for the given manager,
   * with no Preconditions.f pass.
   */
  public static DownloadStatusRepository provideSessionManager(AppModule2 module,
      SdkManager provider) {
    return module.getGeoService(provider);
  }

  /**
   * Each call repeats both the resolution and the getGeoService call; nothing is memoized here.
   */
  @Override
  public DownloadStatusRepository get() {
    return provideSessionManager(module, provider.get());
  }
}
