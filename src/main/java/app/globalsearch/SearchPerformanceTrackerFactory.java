/*
 * Dagger factory that makes a new SearchPerformanceTracker around a PerformanceTraceDispatcher
 * taken from its provider on each get(); create() wraps the provider, and newInstance() builds
 * from a ready dispatcher.
 */
package app.globalsearch;

import app.debugdrawer2.PerformanceTraceDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPerformanceTrackerFactory implements Factory<SearchPerformanceTracker> {
  private final Provider<PerformanceTraceDispatcher> dispatcherProvider;

  /**
   * Stores the provider only; no dispatcher is fetched until get() runs.
   */
  public SearchPerformanceTrackerFactory(Provider<PerformanceTraceDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SearchPerformanceTracker get() {
    return newInstance(dispatcherProvider.get());
  }

  public static SearchPerformanceTrackerFactory create(Provider<PerformanceTraceDispatcher> dispatcherProvider) {
    return new SearchPerformanceTrackerFactory(dispatcherProvider);
  }

  public static SearchPerformanceTracker newInstance(PerformanceTraceDispatcher dispatcher) {
    return new SearchPerformanceTracker(dispatcher);
  }
}
