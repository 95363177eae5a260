package app.notification2;

import factory.InstanceFactory;

import provider.InstanceProvider;

import app.rest.tracking.SuperGlideApi;

/**
 * Each get() builds a new repository with its own LiveData, so observers must use the same
 * instance that refresh is called on.
 */
public final class NotificationSettingsRepositoryFactory implements InstanceFactory<NotificationSettingsRepository> {
  private final InstanceProvider<SuperGlideApi> apiProvider;

  public NotificationSettingsRepositoryFactory(InstanceProvider<SuperGlideApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static NotificationSettingsRepositoryFactory create(InstanceProvider<SuperGlideApi> apiProvider) {
    return new NotificationSettingsRepositoryFactory(apiProvider);
  }

  public static NotificationSettingsRepository newInstance(SuperGlideApi api) {
    return new NotificationSettingsRepository(api);
  }

  @Override
  public NotificationSettingsRepository get() {
    return newInstance(apiProvider.get());
  }
}
