/*
 * Builds ParamListViewModel instances, taking one value from each of the three providers per
 * instance. create wraps the providers, and newInstance calls the constructor directly. Both keep
 * the same argument order: list service, then row counter, then offline mode manager.
 */
package app.paramlist;

import app.content.ParamListService;
import app.core2.OfflineModeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParamListViewModel_Factory implements Factory<ParamListViewModel> {
  private final Provider<ParamListService> repositoryProvider;

  private final Provider<RowCounter> dispatcherProvider;

  /**
   * Supplies the OfflineModeManager that the constructor stores as paramService, which decides
   * between cached and requested items.
   */
  private final Provider<OfflineModeManager> serviceProvider;

  public ParamListViewModel_Factory(Provider<ParamListService> repositoryProvider,
      Provider<RowCounter> dispatcherProvider, Provider<OfflineModeManager> serviceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ParamListViewModel get() {
    return newInstance(repositoryProvider.get(), dispatcherProvider.get(), serviceProvider.get());
  }

  public static ParamListViewModel_Factory create(Provider<ParamListService> repositoryProvider,
      Provider<RowCounter> dispatcherProvider, Provider<OfflineModeManager> serviceProvider) {
    return new ParamListViewModel_Factory(repositoryProvider, dispatcherProvider, serviceProvider);
  }

  public static ParamListViewModel newInstance(ParamListService repository,
      RowCounter dispatcher, OfflineModeManager paramService) {
    return new ParamListViewModel(repository, dispatcher, paramService);
  }
}
