package injection;

import com.zennetec.mobilesky.ui.documents.templates.filters.FilterListFragment;

import dagger.android.AndroidInjector;

/**
 * Defines bindings for the {@link FilterListFragment} component.
 */
public interface FilterListSubcomponent extends AndroidInjector<FilterListFragment> {

  /**
   * Factory.create takes the FilterListFragment instance and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<FilterListFragment> {
  }
}
