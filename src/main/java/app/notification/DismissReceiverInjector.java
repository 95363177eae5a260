/*
 * Dagger members injector that gives a DismissNotificationReceiver its IntentFactory.
 */
package app.notification;

import com.zennetec.mobilesky.push.DismissNotificationReceiver;
import com.zennetec.mobilesky.utils.IntentFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DismissReceiverInjector implements MembersInjector<DismissNotificationReceiver> {
  private final Provider<IntentFactory> intentFactoryProvider;

  public DismissReceiverInjector(Provider<IntentFactory> intentFactoryProvider) {
    this.intentFactoryProvider = intentFactoryProvider;
  }

  /**
   * Each call resolves a fresh value from the provider, so the receiver gets whatever scope the
   * provider binding defines.
   */
  @Override
  public void injectMembers(DismissNotificationReceiver instance) {
    injectIntentFactory(instance, intentFactoryProvider.get());
  }

    /**
     * This assigns the receiver's intentFactory field directly, so that field must be visible from
     * this package.
     */
    public static void injectIntentFactory(DismissNotificationReceiver instance,
                                           IntentFactory intentFactory) {
        instance.intentFactory = intentFactory;
    }
}
