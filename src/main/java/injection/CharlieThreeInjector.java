package injection;

import dagger.android.AndroidInjector;

import app.custommap2.IndoorMapFentelinWrapperFragment;

/**
 * Injects IndoorMapFentelinWrapperFragment members; Dagger generates the concrete injector.
 */
public interface CharlieThreeInjector extends AndroidInjector<IndoorMapFentelinWrapperFragment> {

  interface Factory extends AndroidInjector.Factory<IndoorMapFentelinWrapperFragment> {
  }
}
