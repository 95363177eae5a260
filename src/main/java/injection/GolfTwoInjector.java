/*
 * AndroidInjector contract for NotificationPreferencesFragment, with a nested Factory that builds
 * the injector.
 */
package injection;

import dagger.android.AndroidInjector;

import app.notifications2.NotificationPreferencesFragment;

public interface GolfTwoInjector extends AndroidInjector<NotificationPreferencesFragment> {

  interface Factory extends AndroidInjector.Factory<NotificationPreferencesFragment> {
  }
}
