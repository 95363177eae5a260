package injection;

import dagger.android.AndroidInjector;

import app.settings.MapsSettingsFragment;

/**
 * Defines bindings for the {@link MapsSettingsFragment} component.
 */
public interface FoxtrotThreeInjector extends AndroidInjector<MapsSettingsFragment> {

  /**
   * Dagger implements this factory, creating one injector per MapsSettingsFragment instance.
   */
  interface Factory extends AndroidInjector.Factory<MapsSettingsFragment> {
  }
}
