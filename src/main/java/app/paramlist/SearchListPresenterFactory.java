/*
 * Dagger factory for ReferenceListViewModel, wired the same way as ParamSearchViewModelFactory:
 * get takes a ParamListService and a RowCounter from the providers on each call and hands them to
 * the constructor.
 */
package app.paramlist;

import app.content.ParamListService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchListPresenterFactory implements Factory<ReferenceListViewModel> {
  private final Provider<ParamListService> repoProvider;

  private final Provider<RowCounter> statusProvider;

  public SearchListPresenterFactory(Provider<ParamListService> repoProvider,
      Provider<RowCounter> statusProvider) {
    this.repoProvider = repoProvider;
    this.statusProvider = statusProvider;
  }

  @Override
  public ReferenceListViewModel get() {
    return newInstance(repoProvider.get(), statusProvider.get());
  }

  public static SearchListPresenterFactory create(Provider<ParamListService> repoProvider,
      Provider<RowCounter> statusProvider) {
    return new SearchListPresenterFactory(repoProvider, statusProvider);
  }

  /**
   * Constructs the view model directly from dependencies that are already resolved, without the
   * providers.
   */
  public static ReferenceListViewModel newInstance(ParamListService repo,
      RowCounter status) {
    return new ReferenceListViewModel(repo, status);
  }
}
