package injection;

import dagger.android.AndroidInjector;

import reference.ReferenceSearchFragment;

/**
 * Defines bindings for the {@link ReferenceSearchFragment} component.
 */
public interface NovemberThreeInjector extends AndroidInjector<ReferenceSearchFragment> {

  /**
   * Dagger implements this factory, creating one injector per ReferenceSearchFragment instance.
   */
  interface Factory extends AndroidInjector.Factory<ReferenceSearchFragment> {
  }
}
