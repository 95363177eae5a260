/*
 * Dagger factory that builds GeolocationSettingsViewModel from a preferences provider and a
 * permission-controller provider. get draws fresh values from both providers on each call and
 * passes them to newInstance. newInstance calls the package-private constructor, which is why this
 * class lives in the view model's package.
 */
package com.zennetec.mobilesky.ui.location;

import geolocation.GeolocationPreferences;

import dagger.internal.Factory;

import permission.PermissionController;
import javax.inject.Provider;

public final class GeolocationSettingsViewModelFactory implements Factory<GeolocationSettingsViewModel> {
  private final Provider<GeolocationPreferences> preferencesProvider;

  private final Provider<PermissionController> permissionHelperProvider;

  public GeolocationSettingsViewModelFactory(Provider<GeolocationPreferences> preferencesProvider,
      Provider<PermissionController> permissionHelperProvider) {
    this.preferencesProvider = preferencesProvider;
    this.permissionHelperProvider = permissionHelperProvider;
  }

  @Override
  public GeolocationSettingsViewModel get() {
    // Each call creates a new view model, which registers its own preference listener. Reuse
    // across configuration changes comes from ViewModelProvider, not from this factory.
    return newInstance(preferencesProvider.get(), permissionHelperProvider.get());
  }

  public static GeolocationSettingsViewModelFactory create(
      Provider<GeolocationPreferences> preferencesProvider,
      Provider<PermissionController> permissionHelperProvider) {
    return new GeolocationSettingsViewModelFactory(preferencesProvider, permissionHelperProvider);
  }

  public static GeolocationSettingsViewModel newInstance(GeolocationPreferences preferences,
      PermissionController permissionHelper) {
    return new GeolocationSettingsViewModel(preferences, permissionHelper);
  }
}
