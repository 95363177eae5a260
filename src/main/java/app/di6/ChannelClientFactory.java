package app.di6;

import app.data2.ServiceNowManager;
import app.schedule.ScheduleManager;
import inject.Provider;
import inject.internal.Factory;

/**
 * Provides the ScheduleManager held by the manager. It is not null-checked, so null can be
 * injected.
 */
public final class ChannelClientFactory implements Factory<ScheduleManager> {
  private final AppModule2 appModule;

  private final Provider<ServiceNowManager> componentProvider;

  public ChannelClientFactory(AppModule2 appModule,
      Provider<ServiceNowManager> componentProvider) {
    this.appModule = appModule;
    this.componentProvider = componentProvider;
  }

  public static ChannelClientFactory create(AppModule2 appModule,
      Provider<ServiceNowManager> componentProvider) {
    return new ChannelClientFactory(appModule, componentProvider);
  }

  /**
   * Delegates to getChannelClient, which reads the manager's credential store.
   */
  public static ScheduleManager provideChannelClient(AppModule2 instance,
      ServiceNowManager client) {
    return instance.getChannelClient(client);
  }

  @Override
  public ScheduleManager get() {
    // The manager is fetched from its provider on every get.
    return provideChannelClient(appModule, componentProvider.get());
  }
}
