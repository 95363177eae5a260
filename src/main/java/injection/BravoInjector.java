package injection;

import dagger.android.AndroidInjector;

import home.HomeFragment;

/**
 * Defines bindings for the {@link HomeFragment} component.
 */
public interface BravoInjector extends AndroidInjector<HomeFragment> {

  /**
   * Factory.create takes the HomeFragment instance and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<HomeFragment> {
  }
}
