package injection;

import dagger.android.AndroidInjector;

import app.inject.ReferenceListFragment;

/**
 * Defines bindings for the {@link ReferenceListFragment} component.
 */
public interface EchoTwoInjector extends AndroidInjector<ReferenceListFragment> {

  /**
   * Factory.create takes the ReferenceListFragment instance and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<ReferenceListFragment> {
  }
}
