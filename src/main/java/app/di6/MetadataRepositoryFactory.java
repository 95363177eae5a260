/*
 * Supplies a MetadataRepository by passing the SdkManager from its provider to the module's
 * getPushRegistry on each get().
 */
package app.di6;

import app.data2.SdkManager;
import metadata.MetadataRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MetadataRepositoryFactory implements Factory<MetadataRepository> {
  private final AppModule2 module;

  private final Provider<SdkManager> appProvider;

  /**
   * Only stores references; no lookup happens at construction.
   */
  public MetadataRepositoryFactory(AppModule2 module, Provider<SdkManager> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static MetadataRepositoryFactory create(AppModule2 module,
      Provider<SdkManager> appProvider) {
    return new MetadataRepositoryFactory(module, appProvider);
  }

  /**
   * The result is returned as is, without passing through Preconditions.f as most factories here do.
   */
  public static MetadataRepository provideMetadataRepository(AppModule2 instance,
      SdkManager app) {
    return instance.getPushRegistry(app);
  }

  @Override
  public MetadataRepository get() {
    // Nothing is stored, so two get() calls invoke getPushRegistry twice. Whether they share one
    // repository depends on that module method.
    return provideMetadataRepository(module, appProvider.get());
  }
}
