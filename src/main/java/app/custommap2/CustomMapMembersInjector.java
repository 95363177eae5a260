package app.custommap2;

import dagger.MembersInjector;

import app.navigation4.FentelinHost;
import app.viewmodel2.ViewModelFactory2;

import map.perf.PerformanceTracker;

/**
 * Method names do not match the fields they write; go by parameter type.
 */
public final class CustomMapMembersInjector implements MembersInjector<IndoorMapFentelinWrapperFragment> {
  /**
   * Sets bottomNavVisibilityHelper, not a document tracker.
   */
  public static void injectDocumentTracker (IndoorMapFentelinWrapperFragment fragment, FentelinHost value) {
    fragment.bottomNavVisibilityHelper = value;
  }

  public static void injectCallback(IndoorMapFentelinWrapperFragment indoorMapFentelinWrapperFragment,
      CustomMapLauncher customMapLauncher) {
    indoorMapFentelinWrapperFragment.indoorMapFentelinConductor = customMapLauncher;
  }

  /**
   * Sets the performance tracker field.
   */
  public static void injectResourceProvider (IndoorMapFentelinWrapperFragment fragment, PerformanceTracker value) {
    fragment.indoorMapFentelinPerformanceTracker = value;
  }

  /**
   * Sets viewModelFactory.
   */
  public static void injectLogger (IndoorMapFentelinWrapperFragment fragment, ViewModelFactory2 value) {
    fragment.viewModelFactory = value;
  }
}
