package injection;

import dagger.android.AndroidInjector;

import privacy.PrivacySettingsFragment;

/**
 * Defines bindings for the {@link PrivacySettingsFragment} component.
 */
public interface JulietTwoInjector extends AndroidInjector<PrivacySettingsFragment> {

  /**
   * Factory.create takes the PrivacySettingsFragment instance and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<PrivacySettingsFragment> {
  }
}
