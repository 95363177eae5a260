/*
 * Dagger factory for DestinationRouter. create wraps the two providers, and each get() pulls a
 * DocumentRepository and an OfflineModeManager from them and builds a new router via newInstance,
 * which can also be called directly with ready dependencies.
 */
package app.destination;

import app.core2.OfflineModeManager;

import com.zennetec.mobilesky.repository.DocumentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DestinationRouterProvider implements Factory<DestinationRouter> {
  private final Provider<DocumentRepository> repositoryProvider;

  private final Provider<OfflineModeManager> preferencesProvider;

  public DestinationRouterProvider(Provider<DocumentRepository> repositoryProvider,
      Provider<OfflineModeManager> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static DestinationRouterProvider create(Provider<DocumentRepository> repositoryProvider,
      Provider<OfflineModeManager> preferencesProvider) {
    return new DestinationRouterProvider(repositoryProvider, preferencesProvider);
  }

  public static DestinationRouter newInstance(DocumentRepository repository, OfflineModeManager preferences) {
    return new DestinationRouter(repository, preferences);
  }

  @Override
  public DestinationRouter get() {
    // The providers are queried on every call, so whether routers share a repository or offline
    // manager depends on how those bindings are scoped.
    return newInstance(repositoryProvider.get(), preferencesProvider.get());
  }
}
