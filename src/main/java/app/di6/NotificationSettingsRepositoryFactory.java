/*
 * Supplies a NotificationSettingsRepository by passing the SdkManager from its provider to the
 * module's createRequestQueue on every get().
 */
package app.di6;

import app.data2.SdkManager;
import app.injection.NotificationSettingsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationSettingsRepositoryFactory implements Factory<NotificationSettingsRepository> {
  private final AppModule2 module;

  private final Provider<SdkManager> appProvider;

  public NotificationSettingsRepositoryFactory(AppModule2 module, Provider<SdkManager> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static NotificationSettingsRepositoryFactory create(AppModule2 module,
      Provider<SdkManager> appProvider) {
    return new NotificationSettingsRepositoryFactory(module, appProvider);
  }

  public static NotificationSettingsRepository provideNotificationSettingsRepository(AppModule2 instance,
      SdkManager app) {
    // The null check makes a missing repository fail with NullPointerException here, instead of
    // later wherever it is used.
    return Preconditions.checkNotNullFromProvides(instance.createRequestQueue(app));
  }

  @Override
  public NotificationSettingsRepository get() {
    // No instance is kept, so each get() repeats createRequestQueue.
    return provideNotificationSettingsRepository(module, appProvider.get());
  }
}
