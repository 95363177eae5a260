/*
 * AndroidInjector contract for GlobalSearchAutoCompleteFragment: inject(fragment) fills its
 * injected members.
 */
package injection;

import com.zennetec.mobilesky.ui.search.autocomplete.GlobalSearchAutoCompleteFragment;

import dagger.android.AndroidInjector;

/**
 * Defines bindings for the {@link GlobalSearchAutoCompleteFragment} component.
 */
public interface GlobalSearchAutoCompleteFragmentSubcomponent extends AndroidInjector<GlobalSearchAutoCompleteFragment> {

  /**
   * create(fragment) returns the injector bound to that fragment instance.
   */
  interface Factory extends AndroidInjector.Factory<GlobalSearchAutoCompleteFragment> {
  }
}
