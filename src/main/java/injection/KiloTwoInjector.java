package injection;

import dagger.android.AndroidInjector;

import app.filter.ui.FilterValueListFragment;

/**
 * Defines bindings for the {@link FilterValueListFragment} component.
 */
public interface KiloTwoInjector extends AndroidInjector<FilterValueListFragment> {

  /**
   * Dagger implements this factory, creating one injector per FilterValueListFragment.
   */
  interface Factory extends AndroidInjector.Factory<FilterValueListFragment> {
  }
}
