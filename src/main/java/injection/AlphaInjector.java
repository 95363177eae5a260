package injection;

import dagger.android.AndroidInjector;

import app.selrevan.SelreVanFragment;

/**
 * Dagger-generated injector that fills the injected members of SelreVanFragment.
 */
public interface AlphaInjector extends AndroidInjector<SelreVanFragment> {

  interface Factory extends AndroidInjector.Factory<SelreVanFragment> {
  }
}
