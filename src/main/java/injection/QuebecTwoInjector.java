package injection;

import dagger.android.AndroidInjector;

import app.filter.ui.FilterValueListFragment;

/**
 * Defines bindings for the {@link FilterValueListFragment} component.
 */
public interface QuebecTwoInjector extends AndroidInjector<FilterValueListFragment> {

  /**
   * Factory.create takes the FilterValueListFragment instance and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<FilterValueListFragment> {
  }
}
