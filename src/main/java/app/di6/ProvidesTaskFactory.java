package app.di6;

import app.debugdrawer2.FirebasePerformanceTracker;
import app.debugdrawer2.Tracer;

/**
 * Uses TrackerProvider as its module, not AppModule2 like the other factories.
 */
public final class ProvidesTaskFactory implements mn.e<Tracer> {
  private final TrackerProvider module;

  private final yo.a<FirebasePerformanceTracker> provider;

  public ProvidesTaskFactory(TrackerProvider module,
      yo.a<FirebasePerformanceTracker> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvidesTaskFactory create(TrackerProvider module,
      yo.a<FirebasePerformanceTracker> provider) {
    return new ProvidesTaskFactory(module, provider);
  }

  /**
   * The Tracer is built by module.provideTracker from the performance tracker and passed through
   * mn.j.f.
   */
  public static Tracer provideTask(TrackerProvider module,
      FirebasePerformanceTracker provider) {
    return mn.j.f(module.provideTracker(provider));
  }

  @Override
  public Tracer get() {
    return provideTask(module, provider.get());
  }
}
