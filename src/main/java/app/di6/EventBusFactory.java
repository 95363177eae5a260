package app.di6;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class EventBusFactory implements Factory<CompositeDisposable> {
  /**
   * No instance or get() override; generated code calls this static method directly.
   */
  public static CompositeDisposable provide() {
    return Preconditions.f(AppModuleHelpers.provideClock());
  }
}
