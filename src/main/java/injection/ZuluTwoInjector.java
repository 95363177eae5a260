package injection;

import dagger.android.AndroidInjector;

import indoormap.fentelin3.IndoorMapFentelinFragment;

/**
 * Injects IndoorMapFentelinFragment members; Dagger generates the concrete injector.
 */
public interface ZuluTwoInjector extends AndroidInjector<IndoorMapFentelinFragment> {
  interface Factory extends AndroidInjector.Factory<IndoorMapFentelinFragment> {
  }
}
