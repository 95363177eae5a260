/*
 * Dagger factory producing VaNotificationCanceller objects from a NotificationManagerCompat and a
 * NowChatVisibility. get resolves both providers and passes them to provideHelper. provideHelper
 * builds a new canceller each time; the factory itself holds no instance.
 */
package app.notification;

import androidx.core.app.NotificationManagerCompat;

import app.data2.NowChatVisibility;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationHelperFactory implements Factory<VaNotificationCanceller> {
  private final Provider<NotificationManagerCompat> managerProvider;

  /**
   * The chat visibility dependency is passed to the canceller as its second argument.
   */
  private final Provider<NowChatVisibility> clientProvider;

  public NotificationHelperFactory(Provider<NotificationManagerCompat> managerProvider,
      Provider<NowChatVisibility> clientProvider) {
    this.managerProvider = managerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public VaNotificationCanceller get() {
    return provideHelper(managerProvider.get(), clientProvider.get());
  }

  public static NotificationHelperFactory create(Provider<NotificationManagerCompat> managerProvider,
      Provider<NowChatVisibility> clientProvider) {
    return new NotificationHelperFactory(managerProvider, clientProvider);
  }

  /**
   * Static so generated components can call it directly with already resolved dependencies.
   */
  public static VaNotificationCanceller provideHelper(NotificationManagerCompat manager,
      NowChatVisibility client) {
    return new VaNotificationCanceller(manager, client);
  }
}
