package injection;

import dagger.android.AndroidInjector;

import app.filter.ui.FilterFragment;

/**
 * Defines bindings for the {@link FilterFragment} component.
 */
public interface SierraTwoInjector extends AndroidInjector<FilterFragment> {

  /**
   * Dagger implements this factory, creating one injector per FilterFragment instance.
   */
  interface Factory extends AndroidInjector.Factory<FilterFragment> {
  }
}
