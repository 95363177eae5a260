/*
 * Fills four fields of an IndoorMapFentelinWrapperFragment from injected providers. injectMembers
 * calls get() on each provider once per call and hands the result to a static setter, and each
 * setter writes one field directly. The static setters can also be called on their own with any
 * value. The field each setter fills is given by its body, not its name, so read the assignment
 * before changing a mapping.
 */
package app.custommap2;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.navigation4.FentelinHost;
import app.viewmodel2.ViewModelFactory;

import map.perf.IndoorMapFentelinPerformanceTracker;

public final class CustomMapMembersInjector implements MembersInjector<IndoorMapFentelinWrapperFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;
  /**
   * Feeds the indoorMapFentelinConductor field through injectCallback.
   */
  private final Provider<CustomMapLauncher> indoorMapFentelinConductorProvider;
  private final Provider<FentelinHost> bottomNavVisibilityHelperProvider;
  private final Provider<IndoorMapFentelinPerformanceTracker> indoorMapFentelinPerformanceTrackerProvider;

  public CustomMapMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<CustomMapLauncher> indoorMapFentelinConductorProvider, Provider<FentelinHost> bottomNavVisibilityHelperProvider, Provider<IndoorMapFentelinPerformanceTracker> indoorMapFentelinPerformanceTrackerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.indoorMapFentelinConductorProvider = indoorMapFentelinConductorProvider;
    this.bottomNavVisibilityHelperProvider = bottomNavVisibilityHelperProvider;
    this.indoorMapFentelinPerformanceTrackerProvider = indoorMapFentelinPerformanceTrackerProvider;
  }

  /**
   * Only wraps the four providers; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<IndoorMapFentelinWrapperFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<CustomMapLauncher> indoorMapFentelinConductorProvider, Provider<FentelinHost> bottomNavVisibilityHelperProvider, Provider<IndoorMapFentelinPerformanceTracker> indoorMapFentelinPerformanceTrackerProvider) {
    return new CustomMapMembersInjector(viewModelFactoryProvider, indoorMapFentelinConductorProvider, bottomNavVisibilityHelperProvider, indoorMapFentelinPerformanceTrackerProvider);
  }

  @Override
  public void injectMembers(IndoorMapFentelinWrapperFragment instance) {
    // Resolution order is view model factory, launcher, host, then performance tracker, and every
    // provider is asked for a value on each call.
    injectLogger(instance, viewModelFactoryProvider.get());
    injectCallback(instance, indoorMapFentelinConductorProvider.get());
    injectDocumentTracker(instance, bottomNavVisibilityHelperProvider.get());
    injectResourceProvider(instance, indoorMapFentelinPerformanceTrackerProvider.get());
  }

  public static void injectDocumentTracker (IndoorMapFentelinWrapperFragment fragment, FentelinHost value) {
    fragment.bottomNavVisibilityHelper = value;
  }

  public static void injectCallback(IndoorMapFentelinWrapperFragment indoorMapFentelinWrapperFragment,
      CustomMapLauncher customMapLauncher) {
    indoorMapFentelinWrapperFragment.indoorMapFentelinConductor = customMapLauncher;
  }

  public static void injectResourceProvider (IndoorMapFentelinWrapperFragment fragment, IndoorMapFentelinPerformanceTracker value) {
    fragment.indoorMapFentelinPerformanceTracker = value;
  }

  public static void injectLogger (IndoorMapFentelinWrapperFragment fragment, ViewModelFactory value) {
    fragment.viewModelFactory = value;
  }
}
