package injection;

import dagger.android.AndroidInjector;

import app.actions2.AlpFragment;

/**
 * Defines bindings for the {@link AlpFragment} component.
 */
public interface BravoTwoInjector extends AndroidInjector<AlpFragment> {

  /**
   * Dagger implements this factory, creating one injector per AlpFragment instance.
   */
  interface Factory extends AndroidInjector.Factory<AlpFragment> {
  }
}
