/*
 * Provides an RxJava Scheduler from the static AppModule.provideRetryPolicy, and every caller
 * shares one factory instance.
 */
package app.di2;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
public final class NoArgModuleFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return provideValue();
  }

  public static NoArgModuleFactory create() {
    // Every call returns the same instance, the one held by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static Scheduler provideValue() {
    return Preconditions.checkNotNullFromProvides(AppModule.provideRetryPolicy());
  }

  /**
   * The JVM initializes this holder class, and so creates INSTANCE, once, the first time create()
   * touches it.
   */
  private static final class InstanceHolder {
    private static final NoArgModuleFactory INSTANCE = new NoArgModuleFactory();
  }
}
