package app.paramlist;

import app.content.ParamListService;
import app.core2.OfflineModeManager;

import mn.e;

import yo.a;

/**
 * Each get() asks all three providers again and builds a new ParamListViewModel from what they
 * return.
 */
public final class ParamListViewModel_Factory implements e<ParamListViewModel> {
  private final a<ParamListService> repositoryProvider;

  private final a<RowCounter> dispatcherProvider;

  private final a<OfflineModeManager> serviceProvider;

  public ParamListViewModel_Factory(a<ParamListService> repositoryProvider,
      a<RowCounter> dispatcherProvider, a<OfflineModeManager> serviceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ParamListViewModel get() {
    return newInstance(repositoryProvider.get(), dispatcherProvider.get(), serviceProvider.get());
  }

  public static ParamListViewModel_Factory create(a<ParamListService> repositoryProvider,
      a<RowCounter> dispatcherProvider, a<OfflineModeManager> serviceProvider) {
    return new ParamListViewModel_Factory(repositoryProvider, dispatcherProvider, serviceProvider);
  }

  public static ParamListViewModel newInstance(ParamListService repository,
      RowCounter dispatcher, OfflineModeManager paramService) {
    return new ParamListViewModel(repository, dispatcher, paramService);
  }
}
