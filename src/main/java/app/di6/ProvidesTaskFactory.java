/*
 * Supplies a Tracer by handing the FirebasePerformanceTracker from its provider to
 * TrackerProvider.provideTracker, rejecting a null result.
 */
package app.di6;

import app.debugdrawer2.FirebasePerformanceTracker;
import app.debugdrawer2.Tracer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesTaskFactory implements Factory<Tracer> {
  /**
   * A TrackerProvider rather than AppModule2, so this binding comes from a different module type.
   */
  private final TrackerProvider module;

  private final Provider<FirebasePerformanceTracker> provider;

  public ProvidesTaskFactory(TrackerProvider module,
      Provider<FirebasePerformanceTracker> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Static creator; both arguments are kept as given.
   */
  public static ProvidesTaskFactory create(TrackerProvider module,
      Provider<FirebasePerformanceTracker> provider) {
    return new ProvidesTaskFactory(module, provider);
  }

  /**
   * The Tracer is built by module.provideTracker from the performance tracker and passed through
   * Preconditions.f.
   */
  public static Tracer provideTask(TrackerProvider module,
      FirebasePerformanceTracker provider) {
    return Preconditions.checkNotNullFromProvides(module.provideTracker(provider));
  }

  /**
   * Each call resolves the tracker again and calls provideTracker again; no Tracer is cached.
   */
  @Override
  public Tracer get() {
    return provideTask(module, provider.get());
  }
}
