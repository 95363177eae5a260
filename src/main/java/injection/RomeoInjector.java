package injection;

import dagger.android.AndroidInjector;

import security.SecuritySettingsFragment;

/**
 * Defines bindings for the {@link SecuritySettingsFragment} component.
 */
public interface RomeoInjector extends AndroidInjector<SecuritySettingsFragment> {

  /**
   * Factory.create takes the SecuritySettingsFragment instance and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<SecuritySettingsFragment> {
  }
}
