package app.globalsearch;

import app.debugdrawer2.PerformanceTraceDispatcher;

import mn.e;

import yo.a;

public final class SearchPerformanceTrackerFactory implements e<SearchPerformanceTracker> {
  private final a<PerformanceTraceDispatcher> dispatcherProvider;

  public SearchPerformanceTrackerFactory(a<PerformanceTraceDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Each call reads dispatcherProvider again and wraps the result in a new tracker; nothing is
   * cached here.
   */
  @Override
  public SearchPerformanceTracker get() {
    return newInstance(dispatcherProvider.get());
  }

  public static SearchPerformanceTrackerFactory create(a<PerformanceTraceDispatcher> dispatcherProvider) {
    return new SearchPerformanceTrackerFactory(dispatcherProvider);
  }

  /**
   * Builds a tracker from a dispatcher the caller already holds.
   */
  public static SearchPerformanceTracker newInstance(PerformanceTraceDispatcher dispatcher) {
    return new SearchPerformanceTracker(dispatcher);
  }
}
