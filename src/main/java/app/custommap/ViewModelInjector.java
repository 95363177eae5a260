/*
 * Injects four members into CustomMapEditLocationFragment, resolving one provider per field each
 * time injectMembers runs. The static setters let a caller set any single field without an
 * injector instance.
 */
package app.custommap;

import androidx.lifecycle.ViewModelProvider;

import app.theme.ThemeColors2;
import permission.PermissionController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewModelInjector implements MembersInjector<CustomMapEditLocationFragment> {
  private final Provider<FloorSwitcherAdapter> viewModelFactoryBaseProvider;

  /**
   * Holds a PermissionController, which setImageLoader stores in the fragment's permissionHelper
   * field.
   */
  private final Provider<PermissionController> imageLoaderProvider;

  /**
   * Holds a ThemeColors2, which setDateFormatter stores in themeColors.
   */
  private final Provider<ThemeColors2> dateFormatterProvider;

  /**
   * An androidx ViewModelProvider.Factory, written last to the fragment's viewModelFactory field.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ViewModelInjector(Provider<FloorSwitcherAdapter> viewModelFactoryBaseProvider, Provider<PermissionController> imageLoaderProvider, Provider<ThemeColors2> dateFormatterProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryBaseProvider = viewModelFactoryBaseProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(CustomMapEditLocationFragment instance) {
    // Fields are set one by one, so an exception from a later provider leaves the earlier fields
    // already assigned and the rest untouched.
    setViewModelFactoryBase(instance, viewModelFactoryBaseProvider.get());
    setImageLoader(instance, imageLoaderProvider.get());
    setDateFormatter(instance, dateFormatterProvider.get());
    setViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void setViewModelFactoryBase(CustomMapEditLocationFragment instance,
      FloorSwitcherAdapter viewModelFactoryBase) {
    // Writes floorSwitcherAdapter. Like the other setters, it overwrites without checking, so a
    // null argument is stored as null.
    instance.floorSwitcherAdapter = viewModelFactoryBase;
  }

  public static void setImageLoader(CustomMapEditLocationFragment instance,
      PermissionController imageLoader) {
    instance.permissionHelper = imageLoader;
  }

  public static void setDateFormatter(CustomMapEditLocationFragment instance,
      ThemeColors2 dateFormatter) {
    instance.themeColors = dateFormatter;
  }

  public static void setViewModelFactory(CustomMapEditLocationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
