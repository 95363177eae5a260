/*
 * Factory for NotificationSettingsRepository, whose package-private constructor it can reach from
 * the same package; get() takes the SuperGlideApi from the provider on every call and delegates to
 * newInstance.
 */
package app.notification2;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.rest.tracking.SuperGlideApi;

public final class NotificationSettingsRepositoryFactory implements Factory<NotificationSettingsRepository> {
  private final Provider<SuperGlideApi> apiProvider;

  public NotificationSettingsRepositoryFactory(Provider<SuperGlideApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static NotificationSettingsRepositoryFactory create(Provider<SuperGlideApi> apiProvider) {
    return new NotificationSettingsRepositoryFactory(apiProvider);
  }

  /**
   * Usable without a provider when the api is already at hand.
   */
  public static NotificationSettingsRepository newInstance(SuperGlideApi api) {
    return new NotificationSettingsRepository(api);
  }

  @Override
  public NotificationSettingsRepository get() {
    return newInstance(apiProvider.get());
  }
}
