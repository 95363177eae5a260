/*
 * Produces a CommonPushService by handing an ApiComponent and a PushRegistrationRepository to the
 * AppModule's provideTokenStore. Providers for both inputs are held as fields and read on every
 * get(), and the static provideExecutor then checks the result for null.
 */
package app.di2;

import app.di.network.ApiComponent;
import app.di.network.CommonPushService;
import app.notification2.PushRegistrationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExecutorFactory implements Factory<CommonPushService> {
  private final AppModule component;

  /**
   * Supplies the first argument of provideTokenStore.
   */
  private final Provider<ApiComponent> schedulerProvider;

  /**
   * Supplies the second argument of provideTokenStore.
   */
  private final Provider<PushRegistrationRepository> queueProvider;

  public ExecutorFactory(AppModule component, Provider<ApiComponent> schedulerProvider,
      Provider<PushRegistrationRepository> queueProvider) {
    this.component = component;
    this.schedulerProvider = schedulerProvider;
    this.queueProvider = queueProvider;
  }

  @Override
  public CommonPushService get() {
    return provideExecutor(component, schedulerProvider.get(), queueProvider.get());
  }

  public static ExecutorFactory create(AppModule component,
      Provider<ApiComponent> schedulerProvider,
      Provider<PushRegistrationRepository> queueProvider) {
    return new ExecutorFactory(component, schedulerProvider, queueProvider);
  }

  public static CommonPushService provideExecutor(AppModule instance,
      ApiComponent scheduler, PushRegistrationRepository queue) {
    // Passes scheduler first and queue second, the order provideTokenStore declares. A null result
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTokenStore(scheduler, queue));
  }
}
