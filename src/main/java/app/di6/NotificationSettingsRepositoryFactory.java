package app.di6;

import app.data2.AppManager;
import app.injection.NotificationSettingsRepository;

public final class NotificationSettingsRepositoryFactory implements mn.e<NotificationSettingsRepository> {
  private final AppModule2 module;

  private final yo.a<AppManager> appProvider;

  public NotificationSettingsRepositoryFactory(AppModule2 module, yo.a<AppManager> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static NotificationSettingsRepositoryFactory create(AppModule2 module,
      yo.a<AppManager> appProvider) {
    return new NotificationSettingsRepositoryFactory(module, appProvider);
  }

  public static NotificationSettingsRepository provideNotificationSettingsRepository(AppModule2 instance,
      AppManager app) {
    // createRequestQueue's result is typed here as a NotificationSettingsRepository. Each get()
    // makes a new module call with the AppManager resolved at that moment.
    return mn.j.f(instance.createRequestQueue(app));
  }

  @Override
  public NotificationSettingsRepository get() {
    return provideNotificationSettingsRepository(module, appProvider.get());
  }
}
