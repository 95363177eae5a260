package injection;

import dagger.android.AndroidInjector;

import app.offline4.OfflineSettingsFragment;

/**
 * Defines bindings for the {@link OfflineSettingsFragment} component.
 */
public interface OscarThreeInjector extends AndroidInjector<OfflineSettingsFragment> {

  /**
   * Factory.create takes the OfflineSettingsFragment instance and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<OfflineSettingsFragment> {
  }
}
