package app.notification2;

import app.data2.ReleaseFamily;

import factory.InstanceFactory;

import provider.InstanceProvider;

import app.rest.tracking.PushDeactivationApi;
import app.rest.tracking.SuperGlideApi;

/**
 * Builds a new PushRegistrationRepository on every get().
 */
public final class NotificationSyncerFactory implements InstanceFactory<PushRegistrationRepository> {
  private final InstanceProvider<SuperGlideApi> apiProvider;

  /**
   * The field names do not match the types. This field supplies a ReleaseFamily, and
   * userSessionProvider supplies a PushDeactivationApi.
   */
  private final InstanceProvider<ReleaseFamily> networkMonitorProvider;

  private final InstanceProvider<PushDeactivationApi> userSessionProvider;

  public NotificationSyncerFactory(InstanceProvider<SuperGlideApi> apiProvider,
      InstanceProvider<ReleaseFamily> networkMonitorProvider, InstanceProvider<PushDeactivationApi> userSessionProvider) {
    this.apiProvider = apiProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static NotificationSyncerFactory create(InstanceProvider<SuperGlideApi> apiProvider,
      InstanceProvider<ReleaseFamily> networkMonitorProvider, InstanceProvider<PushDeactivationApi> userSessionProvider) {
    return new NotificationSyncerFactory(apiProvider, networkMonitorProvider, userSessionProvider);
  }

  public static PushRegistrationRepository newInstance(SuperGlideApi api,
      ReleaseFamily networkMonitor, PushDeactivationApi userSession) {
    // The argument order must match the PushRegistrationRepository constructor: api,
    // ReleaseFamily, PushDeactivationApi.
    return new PushRegistrationRepository(api, networkMonitor, userSession);
  }

  @Override
  public PushRegistrationRepository get() {
    return newInstance(apiProvider.get(), networkMonitorProvider.get(), userSessionProvider.get());
  }
}
