package com.zennetec.mobilesky.ui.location;

import geolocation.GeolocationPreferences;

import mn.e;

import permission.PermissionController;

/**
 * Builds GeolocationSettingsViewModel from two providers. Each get() fetches both dependencies and
 * returns a new view model instance.
 */
public final class GeolocationSettingsViewModelFactory implements e<GeolocationSettingsViewModel> {
  private final yo.a<GeolocationPreferences> preferencesProvider;

  private final yo.a<PermissionController> permissionHelperProvider;

  public GeolocationSettingsViewModelFactory(yo.a<GeolocationPreferences> preferencesProvider,
      yo.a<PermissionController> permissionHelperProvider) {
    this.preferencesProvider = preferencesProvider;
    this.permissionHelperProvider = permissionHelperProvider;
  }

  @Override
  public GeolocationSettingsViewModel get() {
    return newInstance(preferencesProvider.get(), permissionHelperProvider.get());
  }

  public static GeolocationSettingsViewModelFactory create(
      yo.a<GeolocationPreferences> preferencesProvider,
      yo.a<PermissionController> permissionHelperProvider) {
    return new GeolocationSettingsViewModelFactory(preferencesProvider, permissionHelperProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already holds, skipping the
   * providers.
   */
  public static GeolocationSettingsViewModel newInstance(GeolocationPreferences preferences,
      PermissionController permissionHelper) {
    return new GeolocationSettingsViewModel(preferences, permissionHelper);
  }
}
