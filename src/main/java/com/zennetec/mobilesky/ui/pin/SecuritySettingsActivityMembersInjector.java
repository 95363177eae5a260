/*
 * Dagger members injector that fills the four package-private fields of SecuritySettingsActivity
 * from its providers. injectMembers reads each provider once and calls the matching static setter,
 * and those setters can also be called on their own.
 */
package com.zennetec.mobilesky.ui.pin;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;

import app.theme.ThemeColors2;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SecuritySettingsActivityMembersInjector implements MembersInjector<SecuritySettingsActivity> {
  private final Provider<SecurityPolicy> securityPolicyProvider;
  private final Provider<ThemeColors2> themeColorsProvider;
  private final Provider<ThemedActivityHelper> themedActivityHelperProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SecuritySettingsActivityMembersInjector(Provider<SecurityPolicy> securityPolicyProvider, Provider<ThemeColors2> themeColorsProvider, Provider<ThemedActivityHelper> themedActivityHelperProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.securityPolicyProvider = securityPolicyProvider;
    this.themeColorsProvider = themeColorsProvider;
    this.themedActivityHelperProvider = themedActivityHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(SecuritySettingsActivity instance) {
    // Fields are assigned in a fixed order, but each setter touches only its own field, so none
    // depends on another.
    injectSecurityPolicy(instance, securityPolicyProvider.get());
    injectThemeColors(instance, themeColorsProvider.get());
    injectThemedActivityHelper(instance, themedActivityHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectSecurityPolicy(SecuritySettingsActivity instance,
      SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }

  public static void injectThemeColors(SecuritySettingsActivity instance,
      ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectThemedActivityHelper(SecuritySettingsActivity instance,
      ThemedActivityHelper themedActivityHelper) {
    // The helper goes into the field named themeHelper.
    instance.themeHelper = themedActivityHelper;
  }

  public static void injectViewModelFactory(SecuritySettingsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Must be set before onCreate builds the ViewModelProvider, which uses this factory to create
    // PinViewModel.
    instance.viewModelFactory = viewModelFactory;
  }
}
