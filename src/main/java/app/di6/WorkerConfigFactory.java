/*
 * Provides the DataWipePolicy by resolving the DataWipeHandler on each get and passing it through
 * AppModule2.getWorkerConfig, which returns the same object typed as the interface.
 * checkNotNullFromProvides rejects a null result. The DataWipePolicy produced here is the type
 * AppModule2.createPolicyEngine takes to build a LinksComponent.
 */
package app.di6;

import app.account.DataWipeHandler;
import app.core.DataWipePolicy;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkerConfigFactory implements Factory<DataWipePolicy> {
  private final AppModule2 appModule;

  private final Provider<DataWipeHandler> configProvider;

  public WorkerConfigFactory(AppModule2 appModule, Provider<DataWipeHandler> configProvider) {
    this.appModule = appModule;
    this.configProvider = configProvider;
  }

  public static WorkerConfigFactory create(AppModule2 appModule,
      Provider<DataWipeHandler> configProvider) {
    return new WorkerConfigFactory(appModule, configProvider);
  }

  public static DataWipePolicy provideWorkerConfig(AppModule2 instance,
      DataWipeHandler configProvider) {
    return Preconditions.checkNotNullFromProvides(instance.getWorkerConfig(configProvider));
  }

  @Override
  public DataWipePolicy get() {
    return provideWorkerConfig(appModule, configProvider.get());
  }
}
