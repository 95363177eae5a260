/*
 * Dagger factory for a CompositeDisposable from AppModuleHelpers.provideCompositeDisposable(). It
 * holds no state, and create() returns a new factory on each call rather than a shared one.
 */
package app.di6;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class EventBusFactory implements Factory<CompositeDisposable> {
  @Override
  public CompositeDisposable get() {
    return provide();
  }

  public static EventBusFactory create() {
    return new EventBusFactory();
  }

  /**
   * get() calls this static method.
   */
  public static CompositeDisposable provide() {
    return Preconditions.checkNotNullFromProvides(AppModuleHelpers.provideCompositeDisposable());
  }
}
