/*
 * Supplies nine dependencies to an IndoorMapFentelinFragment by assigning its fields directly.
 * Providers are stored at construction, and each is resolved once in every injectMembers call, in
 * the order the fields are declared here. The results are then handed to one static setter per
 * field. Those setters are public, listed alphabetically regardless of that order, and write
 * fields that must be reachable from this package.
 */
package indoormap.fentelin3;

import androidx.lifecycle.ViewModelProvider;

import app.errorlog.ResultCallback;
import app.feed2.ActivityStreamController;
import app.indoormap.accessibility.IndoorMapAccessibilityVoiceOver;
import app.theme.ThemeColors2;
import app.fentelin.IndoorMapFragmentLifecycleEventHandler;

import map.legend.LegendDialogHandler;
import map.legend.DrareVelDialogHandler;

import mapprovider.MapViewProvider;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicMenuInjector implements MembersInjector<IndoorMapFentelinFragment> {
  private final Provider<ThemeColors2> themeColorsProvider;

  /**
   * A provider of MapViewProvider objects; the fragment's mapViewProvider field receives the
   * resolved MapViewProvider, not this Provider.
   */
  private final Provider<MapViewProvider> mapViewProvider;

  /**
   * Its ActivityStreamController is stored in the fragment's bottomSheetViewManager field.
   */
  private final Provider<ActivityStreamController> bottomSheetViewManagerProvider;

  private final Provider<IndoorMapFragmentLifecycleEventHandler> indoorMapFragmentLifecycleEventHandlerProvider;

  /**
   * LegendDialogHandler feeds handleShowMapLegendUseCase, and the DrareVelDialogHandler below
   * feeds handleShowDrareVel.
   */
  private final Provider<LegendDialogHandler> handleShowMapLegendUseCaseProvider;

  private final Provider<DrareVelDialogHandler> handleShowDrareVelProvider;

  private final Provider<IndoorMapAccessibilityVoiceOver> indoorMapAccessibilityVoiceOverProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ResultCallback> indoorMapLoggerProvider;

  /**
   * Stores the nine providers without resolving or checking them.
   */
  public DynamicMenuInjector(Provider<ThemeColors2> themeColorsProvider,
      Provider<MapViewProvider> mapViewProvider,
      Provider<ActivityStreamController> bottomSheetViewManagerProvider,
      Provider<IndoorMapFragmentLifecycleEventHandler> indoorMapFragmentLifecycleEventHandlerProvider,
      Provider<LegendDialogHandler> handleShowMapLegendUseCaseProvider,
      Provider<DrareVelDialogHandler> handleShowDrareVelProvider,
      Provider<IndoorMapAccessibilityVoiceOver> indoorMapAccessibilityVoiceOverProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ResultCallback> indoorMapLoggerProvider) {
    this.themeColorsProvider = themeColorsProvider;
    this.mapViewProvider = mapViewProvider;
    this.bottomSheetViewManagerProvider = bottomSheetViewManagerProvider;
    this.indoorMapFragmentLifecycleEventHandlerProvider = indoorMapFragmentLifecycleEventHandlerProvider;
    this.handleShowMapLegendUseCaseProvider = handleShowMapLegendUseCaseProvider;
    this.handleShowDrareVelProvider = handleShowDrareVelProvider;
    this.indoorMapAccessibilityVoiceOverProvider = indoorMapAccessibilityVoiceOverProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.indoorMapLoggerProvider = indoorMapLoggerProvider;
  }

  /**
   * Every call resolves all nine providers again, so repeated injection may hand over new objects
   * depending on how each is bound; nothing is cached here.
   */
  @Override
  public void injectMembers(IndoorMapFentelinFragment instance) {
    injectThemeColors(instance, themeColorsProvider.get());
    injectMapViewProvider(instance, mapViewProvider.get());
    injectBottomSheetViewManager(instance, bottomSheetViewManagerProvider.get());
    injectIndoorMapFragmentLifecycleEventHandler(instance, indoorMapFragmentLifecycleEventHandlerProvider.get());
    injectHandleShowMapLegendUseCase(instance, handleShowMapLegendUseCaseProvider.get());
    injectHandleShowDrareVel(instance, handleShowDrareVelProvider.get());
    injectIndoorMapAccessibilityVoiceOver(instance, indoorMapAccessibilityVoiceOverProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The logger is written last, and no step reads a field set by an earlier one.
    injectIndoorMapLogger(instance, indoorMapLoggerProvider.get());
  }

  /**
   * Each setter is a single unchecked assignment, so passing null stores null.
   */
  public static void injectBottomSheetViewManager(
      IndoorMapFentelinFragment instance,
      ActivityStreamController bottomSheetViewManager) {
    instance.bottomSheetViewManager = bottomSheetViewManager;
  }

  public static void injectHandleShowDrareVel(
      IndoorMapFentelinFragment instance,
      DrareVelDialogHandler handleShowDrareVel) {
    instance.handleShowDrareVel = handleShowDrareVel;
  }

  public static void injectHandleShowMapLegendUseCase(
      IndoorMapFentelinFragment instance,
      LegendDialogHandler handleShowMapLegendUseCase) {
    instance.handleShowMapLegendUseCase = handleShowMapLegendUseCase;
  }

  public static void injectIndoorMapAccessibilityVoiceOver(
      IndoorMapFentelinFragment instance,
      IndoorMapAccessibilityVoiceOver indoorMapAccessibilityVoiceOver) {
    instance.indoorMapAccessibilityVoiceOver = indoorMapAccessibilityVoiceOver;
  }

  public static void injectIndoorMapFragmentLifecycleEventHandler(
      IndoorMapFentelinFragment instance,
      IndoorMapFragmentLifecycleEventHandler indoorMapFragmentLifecycleEventHandler) {
    // A FentelinHandler goes into the lifecycle event handler field. A ResultCallback likewise
    // becomes indoorMapLogger below.
    instance.indoorMapFragmentLifecycleEventHandler = indoorMapFragmentLifecycleEventHandler;
  }

  public static void injectIndoorMapLogger(
      IndoorMapFentelinFragment instance,
      ResultCallback indoorMapLogger) {
    instance.indoorMapLogger = indoorMapLogger;
  }

  public static void injectMapViewProvider(
      IndoorMapFentelinFragment instance,
      MapViewProvider mapViewProvider) {
    instance.mapViewProvider = mapViewProvider;
  }

  public static void injectThemeColors(
      IndoorMapFentelinFragment instance,
      ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectViewModelFactory(
      IndoorMapFentelinFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
