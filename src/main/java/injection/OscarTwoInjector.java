package injection;

import dagger.android.AndroidInjector;

import app.filter.ui.FilterValueContainerFragment;

/**
 * Defines bindings for the {@link FilterValueContainerFragment} component.
 */
public interface OscarTwoInjector extends AndroidInjector<FilterValueContainerFragment> {

  /**
   * Factory.create takes the FilterValueContainerFragment instance and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<FilterValueContainerFragment> {
  }
}
