package injection;

import dagger.android.AndroidInjector;

import app.debugdrawer.SettingsDebugFragment;

/**
 * Defines bindings for the {@link SettingsDebugFragment} component.
 */
public interface CharlieTwoInjector extends AndroidInjector<SettingsDebugFragment> {

  /**
   * Factory.create takes the SettingsDebugFragment instance and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<SettingsDebugFragment> {
  }
}
