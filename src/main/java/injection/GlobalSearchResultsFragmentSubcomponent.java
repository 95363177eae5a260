/*
 * AndroidInjector contract for GlobalSearchResultsFragment, whose inject method fills the
 * fragment's injected members.
 */
package injection;

import com.zennetec.mobilesky.ui.search.GlobalSearchResultsFragment;

import dagger.android.AndroidInjector;

/**
 * Defines bindings for the {@link GlobalSearchResultsFragment} component.
 */
public interface GlobalSearchResultsFragmentSubcomponent extends AndroidInjector<GlobalSearchResultsFragment> {

  /**
   * create takes the fragment instance and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<GlobalSearchResultsFragment> {
  }
}
