package app.paramlist;

import app.content.ParamListService;
import mn.e;
import yo.a;

/**
 * Builds a ReferenceListViewModel from a ParamListService and a RowCounter, asking both providers
 * again on every get().
 */
public final class SearchListPresenterFactory implements e<ReferenceListViewModel> {
  private final a<ParamListService> repoProvider;

  private final a<RowCounter> statusProvider;

  public SearchListPresenterFactory(a<ParamListService> repoProvider,
      a<RowCounter> statusProvider) {
    this.repoProvider = repoProvider;
    this.statusProvider = statusProvider;
  }

  @Override
  public ReferenceListViewModel get() {
    return newInstance(repoProvider.get(), statusProvider.get());
  }

  public static SearchListPresenterFactory create(a<ParamListService> repoProvider,
      a<RowCounter> statusProvider) {
    return new SearchListPresenterFactory(repoProvider, statusProvider);
  }

  public static ReferenceListViewModel newInstance(ParamListService repo,
      RowCounter status) {
    return new ReferenceListViewModel(repo, status);
  }
}
