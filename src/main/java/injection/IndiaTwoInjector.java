package injection;

import dagger.android.AndroidInjector;

import app.filter.ui.FilterValueContainerFragment;

/**
 * Defines bindings for the {@link FilterValueContainerFragment} component.
 */
public interface IndiaTwoInjector extends AndroidInjector<FilterValueContainerFragment> {

  /**
   * Dagger implements this factory, creating one injector per FilterValueContainerFragment.
   */
  interface Factory extends AndroidInjector.Factory<FilterValueContainerFragment> {
  }
}
