/*
 * Creates a new SearchSuggestionsViewModel on every get from a GlobalSearchRepository, an
 * EventTracker provider and a SearchPerformanceTracker. The repository and the performance tracker
 * are resolved at get time, but the EventTracker provider is passed through unresolved, so the
 * view model obtains a tracker only when it calls get on it.
 */
package ui;

import app.content.GlobalSearchRepository;

import app.globalsearch.SearchPerformanceTracker;

import com.zennetec.sdk.analytics.EventTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoCompleteFactory implements Factory<SearchSuggestionsViewModel> {
  private final Provider<GlobalSearchRepository> globalSearchRepositoryProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<SearchPerformanceTracker> searchPerformanceTrackerProvider;

  public AutoCompleteFactory(Provider<GlobalSearchRepository> globalSearchRepositoryProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<SearchPerformanceTracker> searchPerformanceTrackerProvider) {
    this.globalSearchRepositoryProvider = globalSearchRepositoryProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.searchPerformanceTrackerProvider = searchPerformanceTrackerProvider;
  }

  public static AutoCompleteFactory create(
      Provider<GlobalSearchRepository> globalSearchRepositoryProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<SearchPerformanceTracker> searchPerformanceTrackerProvider) {
    return new AutoCompleteFactory(globalSearchRepositoryProvider, eventTrackerProvider, searchPerformanceTrackerProvider);
  }

  public static SearchSuggestionsViewModel newInstance(
      GlobalSearchRepository globalSearchRepository,
      Provider<EventTracker> eventTrackerProvider, SearchPerformanceTracker searchPerformanceTracker) {
    return new SearchSuggestionsViewModel(globalSearchRepository, eventTrackerProvider, searchPerformanceTracker);
  }

  @Override
  public SearchSuggestionsViewModel get() {
    // eventTrackerProvider is passed as an object, not called, so a failure to build the
    // EventTracker cannot break view-model creation here; it surfaces when the view model first
    // asks for one.
    return newInstance(globalSearchRepositoryProvider.get(), eventTrackerProvider, searchPerformanceTrackerProvider.get());
  }
}
