package injection;

import dagger.android.AndroidInjector;

import app.globalsearch.GlobalSearchFragment;

/**
 * Defines bindings for the {@link GlobalSearchFragment} component.
 */
public interface UniformTwoInjector extends AndroidInjector<GlobalSearchFragment> {

  /**
   * Factory.create takes the GlobalSearchFragment instance and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<GlobalSearchFragment> {
  }
}
