/*
 * Dagger factory that builds a GlobalSearchSuggestionsViewModel from a repository and a
 * SearchPerformanceTracker, both taken from providers on each get(). create() wraps the providers
 * in a new factory, and newInstance() builds from ready values without caching anything.
 */
package app.globalsearch;

import app.content.GlobalSearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlobalSearchSuggestionsViewModelFactory implements Factory<GlobalSearchSuggestionsViewModel> {
  private final Provider<GlobalSearchRepository> repositoryProvider;

  private final Provider<SearchPerformanceTracker> trackerProvider;

  public GlobalSearchSuggestionsViewModelFactory(Provider<GlobalSearchRepository> repositoryProvider,
      Provider<SearchPerformanceTracker> trackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public GlobalSearchSuggestionsViewModel get() {
    // Both providers are opened on every call, so each view model gets whatever the bindings hand
    // out at that moment.
    return newInstance(repositoryProvider.get(), trackerProvider.get());
  }

  public static GlobalSearchSuggestionsViewModelFactory create(Provider<GlobalSearchRepository> repositoryProvider,
      Provider<SearchPerformanceTracker> trackerProvider) {
    return new GlobalSearchSuggestionsViewModelFactory(repositoryProvider, trackerProvider);
  }

  public static GlobalSearchSuggestionsViewModel newInstance(GlobalSearchRepository repository,
      SearchPerformanceTracker tracker) {
    return new GlobalSearchSuggestionsViewModel(repository, tracker);
  }
}
