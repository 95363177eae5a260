/*
 * Factory that builds a PushRegistrationRepository from three injected providers, asking each
 * provider again on every get() and delegating to the static newInstance; create() is a static
 * equivalent of the constructor.
 */
package app.notification2;

import app.data2.ReleaseFamily;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.rest.tracking.PushDeactivationApi;
import app.rest.tracking.SuperGlideApi;

public final class NotificationSyncerFactory implements Factory<PushRegistrationRepository> {
  private final Provider<SuperGlideApi> apiProvider;

  /**
   * Supplies the ReleaseFamily passed as the second repository argument.
   */
  private final Provider<ReleaseFamily> networkMonitorProvider;

  /**
   * Supplies the PushDeactivationApi passed as the third repository argument.
   */
  private final Provider<PushDeactivationApi> userSessionProvider;

  public NotificationSyncerFactory(Provider<SuperGlideApi> apiProvider,
      Provider<ReleaseFamily> networkMonitorProvider, Provider<PushDeactivationApi> userSessionProvider) {
    this.apiProvider = apiProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static NotificationSyncerFactory create(Provider<SuperGlideApi> apiProvider,
      Provider<ReleaseFamily> networkMonitorProvider, Provider<PushDeactivationApi> userSessionProvider) {
    return new NotificationSyncerFactory(apiProvider, networkMonitorProvider, userSessionProvider);
  }

  public static PushRegistrationRepository newInstance(SuperGlideApi api,
      ReleaseFamily networkMonitor, PushDeactivationApi userSession) {
    // Argument order must match the PushRegistrationRepository constructor: api, ReleaseFamily,
    // PushDeactivationApi.
    return new PushRegistrationRepository(api, networkMonitor, userSession);
  }

  @Override
  public PushRegistrationRepository get() {
    return newInstance(apiProvider.get(), networkMonitorProvider.get(), userSessionProvider.get());
  }
}
