/*
 * AndroidInjector contract for GlobalSearchSuggestionsFragment; its Factory's create(fragment)
 * returns the injector for that instance.
 */
package injection;

import com.zennetec.mobilesky.ui.search.GlobalSearchSuggestionsFragment;

import dagger.android.AndroidInjector;

public interface GlobalSearchSuggestionsFragmentSubcomponent extends AndroidInjector<GlobalSearchSuggestionsFragment> {

  interface Factory extends AndroidInjector.Factory<GlobalSearchSuggestionsFragment> {
  }
}
