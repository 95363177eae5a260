package injection;

import dagger.android.AndroidInjector;

import app.offline4.UnavailableOfflineFragment;

/**
 * Defines bindings for the {@link UnavailableOfflineFragment} component.
 */
public interface JulietThreeInjector extends AndroidInjector<UnavailableOfflineFragment> {

  /**
   * Dagger implements this factory, creating one injector per UnavailableOfflineFragment instance.
   */
  interface Factory extends AndroidInjector.Factory<UnavailableOfflineFragment> {
  }
}
