/*
 * Dagger factory for CustomMapPerformanceTracker, which wraps a PerformanceTraceDispatcher. create
 * stores the dispatcher provider, and each get() queries it and constructs a new tracker through
 * newInstance, which can be used directly when a dispatcher is already in hand.
 */
package app.viewmodel;

import app.debugdrawer2.PerformanceTraceDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReferenceProvider implements Factory<CustomMapPerformanceTracker> {
  private final Provider<PerformanceTraceDispatcher> dispatcherProvider;

  public ReferenceProvider(Provider<PerformanceTraceDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ReferenceProvider create(Provider<PerformanceTraceDispatcher> dispatcherProvider) {
    return new ReferenceProvider(dispatcherProvider);
  }

  public static CustomMapPerformanceTracker newInstance(PerformanceTraceDispatcher dispatcher) {
    return new CustomMapPerformanceTracker(dispatcher);
  }

  @Override
  public CustomMapPerformanceTracker get() {
    return newInstance(dispatcherProvider.get());
  }
}
