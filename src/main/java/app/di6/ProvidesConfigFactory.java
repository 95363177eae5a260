package app.di6;

import app.data2.ServiceNowManager;
import app.offline3.OfflineWriteBackManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesConfigFactory implements Factory<OfflineWriteBackManager> {
  private final AppModule2 module;

  private final Provider<ServiceNowManager> provider;

  public ProvidesConfigFactory(AppModule2 module, Provider<ServiceNowManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvidesConfigFactory create(AppModule2 module,
      Provider<ServiceNowManager> provider) {
    return new ProvidesConfigFactory(module, provider);
  }

  /**
   * OfflineWriteBackManager is taken from module.getSettingsStore for the manager and returned
   * without Preconditions.f.
   */
  public static OfflineWriteBackManager provideConfig(AppModule2 module,
      ServiceNowManager provider) {
    return module.getSettingsStore(provider);
  }

  @Override
  public OfflineWriteBackManager get() {
    // The manager is resolved on every call.
    return provideConfig(module, provider.get());
  }
}
