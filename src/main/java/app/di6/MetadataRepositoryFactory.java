package app.di6;

import app.data2.AppManager;
import metadata.MetadataRepository;

/**
 * Supplies the object built by getPushRegistry as a MetadataRepository.
 */
public final class MetadataRepositoryFactory implements mn.e<MetadataRepository> {
  private final AppModule2 module;

  private final yo.a<AppManager> appProvider;

  public MetadataRepositoryFactory(AppModule2 module, yo.a<AppManager> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static MetadataRepositoryFactory create(AppModule2 module,
      yo.a<AppManager> appProvider) {
    return new MetadataRepositoryFactory(module, appProvider);
  }

  /**
   * The result is returned as is, without passing through mn.j.f as most factories here do.
   */
  public static MetadataRepository provideMetadataRepository(AppModule2 instance,
      AppManager app) {
    return instance.getPushRegistry(app);
  }

  @Override
  public MetadataRepository get() {
    return provideMetadataRepository(module, appProvider.get());
  }
}
