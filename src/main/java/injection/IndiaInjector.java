package injection;

import dagger.android.AndroidInjector;

import app.notifications.PushNotificationsListFragment;

/**
 * Defines bindings for the {@link PushNotificationsListFragment} component.
 */
public interface IndiaInjector extends AndroidInjector<PushNotificationsListFragment> {

  /**
   * Dagger implements this factory to build a PushNotificationsListFragment injector.
   */
  interface Factory extends AndroidInjector.Factory<PushNotificationsListFragment> {
  }
}
