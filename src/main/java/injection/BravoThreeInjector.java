package injection;

import dagger.android.AndroidInjector;

import app.globalsearch.GlobalSearchSeeAllFragment;

/**
 * Defines bindings for the {@link GlobalSearchSeeAllFragment} component.
 */
public interface BravoThreeInjector extends AndroidInjector<GlobalSearchSeeAllFragment> {

  /**
   * Factory.create takes the GlobalSearchSeeAllFragment instance and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<GlobalSearchSeeAllFragment> {
  }
}
