package injection;

import dagger.android.AndroidInjector;

import app.filter.ui.FilterFragment;

/**
 * Defines bindings for the {@link FilterFragment} component.
 */
public interface AlphaTwoInjector extends AndroidInjector<FilterFragment> {

  /**
   * Factory.create takes the FilterFragment instance and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<FilterFragment> {
  }
}
