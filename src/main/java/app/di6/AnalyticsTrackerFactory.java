package app.di6;

import app.data2.AnalyticsTracker;
import app.debugdrawer2.PerformanceTraceDispatcher;

/**
 * Supplies AnalyticsTracker via bindAuthModule, fed by a PerformanceTraceDispatcher.
 */
public final class AnalyticsTrackerFactory implements mn.e<AnalyticsTracker> {
  private final AppModule2 module;

  private final yo.a<PerformanceTraceDispatcher> provider;

  public AnalyticsTrackerFactory(AppModule2 module, yo.a<PerformanceTraceDispatcher> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static AnalyticsTrackerFactory create(AppModule2 module,
      yo.a<PerformanceTraceDispatcher> provider) {
    return new AnalyticsTrackerFactory(module, provider);
  }

  public static AnalyticsTracker provideAnalyticsTracker(AppModule2 instance,
      PerformanceTraceDispatcher dispatcher) {
    return mn.j.f(instance.bindAuthModule(dispatcher));
  }

  @Override
  public AnalyticsTracker get() {
    // Queries the dispatcher provider on every get(). This class caches nothing.
    return provideAnalyticsTracker(module, provider.get());
  }
}
