/*
 * Supplies an ApiVersion by passing a ReleaseFamily and a ClientSession to
 * AppModule.provideInterceptors. Both are fetched from their providers on each get(), and nothing
 * is cached between calls.
 */
package app.di2;

import app.data2.ClientSession;
import app.data2.ReleaseFamily;
import app.rest.tracking.ApiVersion;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideRepositoryFactory implements Factory<ApiVersion> {
  private final AppModule module;

  private final Provider<ReleaseFamily> configProvider;

  private final Provider<ClientSession> storeProvider;

  public ProvideRepositoryFactory(AppModule module, Provider<ReleaseFamily> configProvider,
      Provider<ClientSession> storeProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
  }

  public static ProvideRepositoryFactory create(AppModule module,
      Provider<ReleaseFamily> configProvider, Provider<ClientSession> storeProvider) {
    return new ProvideRepositoryFactory(module, configProvider, storeProvider);
  }

  public static ApiVersion proxyProvideRepository(AppModule instance, ReleaseFamily config,
      ClientSession store) {
    // Arguments go in the order config then store, matching provideInterceptors. A null result
    // throws NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideInterceptors(config, store));
  }

  @Override
  public ApiVersion get() {
    return proxyProvideRepository(module, configProvider.get(), storeProvider.get());
  }
}
