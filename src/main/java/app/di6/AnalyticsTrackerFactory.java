/*
 * Supplies the app.data2 AnalyticsTracker by handing a PerformanceTraceDispatcher, taken from its
 * provider, to the module's bindAuthModule. The static method can also be called directly, without
 * a factory instance.
 */
package app.di6;

import app.data2.AnalyticsTracker;
import app.debugdrawer2.PerformanceTraceDispatcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final AppModule2 module;

  private final Provider<PerformanceTraceDispatcher> provider;

  public AnalyticsTrackerFactory(AppModule2 module, Provider<PerformanceTraceDispatcher> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static AnalyticsTrackerFactory create(AppModule2 module,
      Provider<PerformanceTraceDispatcher> provider) {
    return new AnalyticsTrackerFactory(module, provider);
  }

  public static AnalyticsTracker provideAnalyticsTracker(AppModule2 instance,
      PerformanceTraceDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.bindAuthModule(dispatcher));
  }

  @Override
  public AnalyticsTracker get() {
    // No instance is kept, so each call repeats both the provider lookup and the module call. A
    // null result fails with NullPointerException.
    return provideAnalyticsTracker(module, provider.get());
  }
}
