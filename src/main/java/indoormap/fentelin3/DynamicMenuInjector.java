package indoormap.fentelin3;

import androidx.lifecycle.ViewModelProvider;

import app.errorlog.ResultCallback;
import app.feed2.ActivityStreamController;
import app.indoormap.accessibility.IndoorMapAccessibilityVoiceOver;
import app.theme.ThemeColors2;
import app.fentelin.FentelinHandler;

import map.legend.LegendDialogHandler;
import map.legend.DrareVelDialogHandler;

import mapprovider.MapViewProvider;
import dagger.MembersInjector;

/**
 * Static setters that write straight into the fragment's fields. Each one assigns whatever it is
 * given, null included, and overwrites any earlier value.
 */
public final class DynamicMenuInjector implements MembersInjector<IndoorMapFentelinFragment> {
  public static void injectBottomSheetViewManager(
      IndoorMapFentelinFragment instance,
      ActivityStreamController bottomSheetViewManager) {
    // Field names do not follow their types. Here an ActivityStreamController is stored as
    // bottomSheetViewManager, so match by parameter name.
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
      FentelinHandler indoorMapFragmentLifecycleEventHandler) {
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
