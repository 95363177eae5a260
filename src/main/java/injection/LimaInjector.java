package injection;

import dagger.android.AndroidInjector;

import app.upload.CabrilloWebViewFragment;

/**
 * Defines bindings for the {@link CabrilloWebViewFragment} component.
 */
public interface LimaInjector extends AndroidInjector<CabrilloWebViewFragment> {

  /**
   * Dagger implements this factory; it builds a CabrilloWebViewFragment injector per instance.
   */
  interface Factory extends AndroidInjector.Factory<CabrilloWebViewFragment> {
  }
}
