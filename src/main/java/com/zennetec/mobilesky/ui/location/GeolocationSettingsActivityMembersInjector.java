package com.zennetec.mobilesky.ui.location;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;

import dagger.MembersInjector;

import app.theme.ThemeColors2;

public final class GeolocationSettingsActivityMembersInjector implements MembersInjector<GeolocationSettingsActivity> {
  public static void injectSecurityPolicy(GeolocationSettingsActivity instance,
      SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }

  public static void injectThemeColorProvider(GeolocationSettingsActivity instance,
      ThemeColors2 themeColorProvider) {
    instance.themeColorProvider = themeColorProvider;
  }

  public static void injectThemeHelper(GeolocationSettingsActivity instance,
      ThemedActivityHelper themeHelper) {
    instance.themeHelper = themeHelper;
  }

  public static void injectViewModelFactory(GeolocationSettingsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
