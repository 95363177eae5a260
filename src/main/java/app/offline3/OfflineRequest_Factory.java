/*
 * Dagger factory for OfflineRequest. create stores one provider for the background handler and one
 * for the offline repository, and get builds an OfflineRequest from them through newInstance.
 */
package app.offline3;

import app.lifecycle.TimedBackgroundHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflineRequest_Factory implements Factory<OfflineRequest> {
  private final Provider<TimedBackgroundHandler> backgroundHandlerProvider;

  private final Provider<OfflineRepository> offlineRepositoryProvider;

  public OfflineRequest_Factory(Provider<TimedBackgroundHandler> backgroundHandlerProvider,
      Provider<OfflineRepository> offlineRepositoryProvider) {
    this.backgroundHandlerProvider = backgroundHandlerProvider;
    this.offlineRepositoryProvider = offlineRepositoryProvider;
  }

  public static OfflineRequest_Factory create(Provider<TimedBackgroundHandler> backgroundHandlerProvider,
      Provider<OfflineRepository> offlineRepositoryProvider) {
    return new OfflineRequest_Factory(backgroundHandlerProvider, offlineRepositoryProvider);
  }

  /**
   * Takes the repository provider itself, to match OfflineRequest's constructor, while the handler
   * must already be resolved.
   */
  public static OfflineRequest newInstance(TimedBackgroundHandler backgroundHandler,
      Provider<OfflineRepository> offlineRepositoryProvider) {
    // OfflineRequest's init passes the new instance to the handler's shouldRefresh, so each call
    // here hands the handler one more OfflineRequest.
    return new OfflineRequest(backgroundHandler, offlineRepositoryProvider);
  }

  @Override
  public OfflineRequest get() {
    // The background handler is resolved now. The OfflineRepository provider goes to
    // OfflineRequest unresolved, so the repository is obtained only when OfflineRequest asks for
    // it.
    return newInstance(backgroundHandlerProvider.get(), offlineRepositoryProvider);
  }
}
