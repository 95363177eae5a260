package injection;

import com.zennetec.mobilesky.ui.documents.templates.filters.FilterListFragment;

import dagger.android.AndroidInjector;

/**
 * Defines bindings for the {@link FilterListFragment} component.
 */
public interface FilterListModule extends AndroidInjector<FilterListFragment> {

  /**
   * Dagger implements this factory, creating one injector per FilterListFragment instance.
   */
  interface Factory extends AndroidInjector.Factory<FilterListFragment> {
  }
}
