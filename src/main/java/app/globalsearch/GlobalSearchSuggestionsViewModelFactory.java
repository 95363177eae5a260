package app.globalsearch;

import app.content.GlobalSearchRepository;

import mn.e;

import yo.a;

public final class GlobalSearchSuggestionsViewModelFactory implements e<GlobalSearchSuggestionsViewModel> {
  private final a<GlobalSearchRepository> repositoryProvider;

  private final a<SearchPerformanceTracker> trackerProvider;

  public GlobalSearchSuggestionsViewModelFactory(a<GlobalSearchRepository> repositoryProvider,
      a<SearchPerformanceTracker> trackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Calls get() on both sources on every call. Each result is therefore a new view model built
   * from whatever they return at that moment.
   */
  @Override
  public GlobalSearchSuggestionsViewModel get() {
    return newInstance(repositoryProvider.get(), trackerProvider.get());
  }

  public static GlobalSearchSuggestionsViewModelFactory create(a<GlobalSearchRepository> repositoryProvider,
      a<SearchPerformanceTracker> trackerProvider) {
    return new GlobalSearchSuggestionsViewModelFactory(repositoryProvider, trackerProvider);
  }

  /**
   * Builds the view model directly from values the caller already holds, bypassing the stored
   * sources.
   */
  public static GlobalSearchSuggestionsViewModel newInstance(GlobalSearchRepository repository,
      SearchPerformanceTracker tracker) {
    return new GlobalSearchSuggestionsViewModel(repository, tracker);
  }
}
