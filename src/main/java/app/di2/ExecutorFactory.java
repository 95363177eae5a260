package app.di2;

import app.di.network.ApiComponent;
import app.di.network.CommonPushService;
import app.notification2.PushRegistrationRepository;

/**
 * CommonPushService from provideTokenStore, given an ApiComponent and a
 * PushRegistrationRepository.
 */
public final class ExecutorFactory implements mn.e<CommonPushService> {
  private final AppModule component;

  private final yo.a<ApiComponent> schedulerProvider;

  private final yo.a<PushRegistrationRepository> queueProvider;

  public ExecutorFactory(AppModule component, yo.a<ApiComponent> schedulerProvider,
      yo.a<PushRegistrationRepository> queueProvider) {
    this.component = component;
    this.schedulerProvider = schedulerProvider;
    this.queueProvider = queueProvider;
  }

  @Override
  public CommonPushService get() {
    return provideExecutor(component, schedulerProvider.get(), queueProvider.get());
  }

  public static ExecutorFactory create(AppModule component,
      yo.a<ApiComponent> schedulerProvider,
      yo.a<PushRegistrationRepository> queueProvider) {
    return new ExecutorFactory(component, schedulerProvider, queueProvider);
  }

  /**
   * Argument order follows provideTokenStore: the ApiComponent first, then the repository.
   */
  public static CommonPushService provideExecutor(AppModule instance,
      ApiComponent scheduler, PushRegistrationRepository queue) {
    return mn.j.f(instance.provideTokenStore(scheduler, queue));
  }
}
