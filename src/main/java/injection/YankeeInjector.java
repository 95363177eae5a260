package injection;

import dagger.android.AndroidInjector;

import custommap.CustomMapInfoFragment;

/**
 * Defines bindings for the {@link CustomMapInfoFragment} component.
 */
public interface YankeeInjector extends AndroidInjector<CustomMapInfoFragment> {

  /**
   * Dagger implements this factory, creating one injector per CustomMapInfoFragment.
   */
  interface Factory extends AndroidInjector.Factory<CustomMapInfoFragment> {
  }
}
