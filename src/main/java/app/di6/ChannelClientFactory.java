/*
 * Supplies a ScheduleManager by resolving the SdkManager provider on each get and passing it to
 * AppModule2.getChannelClient. The static create and provideChannelClient methods let callers
 * build the factory, or run the provision directly with their own arguments. The result is not
 * null-checked.
 */
package app.di6;

import app.data2.SdkManager;
import app.schedule.ScheduleManager;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ChannelClientFactory implements Factory<ScheduleManager> {
  private final AppModule2 appModule;

  private final Provider<SdkManager> componentProvider;

  public ChannelClientFactory(AppModule2 appModule,
      Provider<SdkManager> componentProvider) {
    this.appModule = appModule;
    this.componentProvider = componentProvider;
  }

  public static ChannelClientFactory create(AppModule2 appModule,
      Provider<SdkManager> componentProvider) {
    return new ChannelClientFactory(appModule, componentProvider);
  }

  public static ScheduleManager provideChannelClient(AppModule2 instance,
      SdkManager client) {
    return instance.getChannelClient(client);
  }

  @Override
  public ScheduleManager get() {
    return provideChannelClient(appModule, componentProvider.get());
  }
}
