/*
 * Dagger members injector that fills the four @Inject fields of GeolocationSettingsActivity. The
 * activity triggers this itself, through AndroidInjection.inject in onMAMCreate, because it does
 * not extend a Dagger activity. The constructor stores one provider per field. injectMembers takes
 * one value from each provider and assigns it through a static helper, which writes the
 * package-private field directly. The class must therefore share the activity's package.
 */
package com.zennetec.mobilesky.ui.location;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;

import dagger.MembersInjector;

import app.theme.ThemeColors2;
import javax.inject.Provider;

public final class GeolocationSettingsActivityMembersInjector implements MembersInjector<GeolocationSettingsActivity> {
  private final Provider<SecurityPolicy> securityPolicyProvider;
  private final Provider<ThemeColors2> themeColorProviderProvider;
  private final Provider<ThemedActivityHelper> themeHelperProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public GeolocationSettingsActivityMembersInjector(Provider<SecurityPolicy> securityPolicyProvider, Provider<ThemeColors2> themeColorProviderProvider, Provider<ThemedActivityHelper> themeHelperProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.securityPolicyProvider = securityPolicyProvider;
    this.themeColorProviderProvider = themeColorProviderProvider;
    this.themeHelperProvider = themeHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * The values must be set before super.onMAMCreate continues. The activity's onMAMCreate uses
   * viewModelFactory, securityPolicy and themeColorProvider straight away.
   */
  @Override
  public void injectMembers(GeolocationSettingsActivity instance) {
    injectSecurityPolicy(instance, securityPolicyProvider.get());
    injectThemeColorProvider(instance, themeColorProviderProvider.get());
    injectThemeHelper(instance, themeHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Each helper is a single field write with no null check. Callers may use one alone, without
   * building the injector.
   */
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
