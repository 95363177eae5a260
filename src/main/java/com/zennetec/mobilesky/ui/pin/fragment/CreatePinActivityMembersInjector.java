/*
 * Fills CreatePinActivity's package-visible dependency fields from four providers. injectMembers
 * pulls one value from each provider and assigns it, and the static inject methods set single
 * fields.
 */
package com.zennetec.mobilesky.ui.pin.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;

import app.theme.ThemeColors2;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("value={\"unchecked\", \"KotlinInternalInJava\"}")
public final class CreatePinActivityMembersInjector implements MembersInjector<CreatePinActivity> {
  private final Provider<SecurityPolicy> securityPolicyProvider;
  private final Provider<ThemeColors2> themeProviderProvider;
  private final Provider<ThemedActivityHelper> themeHelperProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Keeps the providers only; values are fetched when injectMembers runs.
   */
  public CreatePinActivityMembersInjector(Provider<SecurityPolicy> securityPolicyProvider, Provider<ThemeColors2> themeProviderProvider, Provider<ThemedActivityHelper> themeHelperProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.securityPolicyProvider = securityPolicyProvider;
    this.themeProviderProvider = themeProviderProvider;
    this.themeHelperProvider = themeHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(CreatePinActivity instance) {
    // The order is fixed, but none of these assignments depends on another; all four must be done
    // before the activity's onCreate reads them.
    injectSecurityPolicy(instance, securityPolicyProvider.get());
    injectThemeProvider(instance, themeProviderProvider.get());
    injectThemeHelper(instance, themeHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Direct field writes, which work because the fields are package-private and this class shares
   * their package.
   */
  public static void injectSecurityPolicy(CreatePinActivity instance, SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }

  public static void injectThemeProvider(CreatePinActivity instance, ThemeColors2 themeProvider) {
    instance.themeProvider = themeProvider;
  }

  public static void injectThemeHelper(CreatePinActivity instance, ThemedActivityHelper themeHelper) {
    instance.themeHelper = themeHelper;
  }

  public static void injectViewModelFactory(CreatePinActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
