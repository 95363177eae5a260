/*
 * Fills AuthPinActivity's package-visible dependency fields from five providers. injectMembers
 * calls get() once on each provider and assigns the results in a fixed order, and the static
 * inject methods let a caller set a single field directly.
 */
package com.zennetec.mobilesky.ui.pin.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;

import app.theme.ThemeColors2;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("value={\"unchecked\", \"KotlinInternalInJava\"}")
public final class AuthPinActivityMembersInjector implements MembersInjector<AuthPinActivity> {
  private final Provider<PinManager> pinManagerProvider;
  private final Provider<SecurityPolicy> securityPolicyProvider;
  private final Provider<ThemeColors2> themeProviderProvider;
  private final Provider<ThemedActivityHelper> themeHelperProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Keeps the providers only; no dependency is created until injectMembers runs.
   */
  public AuthPinActivityMembersInjector(Provider<PinManager> pinManagerProvider, Provider<SecurityPolicy> securityPolicyProvider, Provider<ThemeColors2> themeProviderProvider, Provider<ThemedActivityHelper> themeHelperProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.pinManagerProvider = pinManagerProvider;
    this.securityPolicyProvider = securityPolicyProvider;
    this.themeProviderProvider = themeProviderProvider;
    this.themeHelperProvider = themeHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(AuthPinActivity instance) {
    // Every call fetches new values from the providers, so injecting the same activity again
    // replaces all five fields.
    injectPinManager(instance, pinManagerProvider.get());
    injectSecurityPolicy(instance, securityPolicyProvider.get());
    injectThemeProvider(instance, themeProviderProvider.get());
    injectThemeHelper(instance, themeHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, which works because the field is package-private and this class
   * shares the activity's package.
   */
  public static void injectPinManager(AuthPinActivity instance, PinManager pinManager) {
    instance.pinManager = pinManager;
  }

  public static void injectSecurityPolicy(AuthPinActivity instance, SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }

  public static void injectThemeProvider(AuthPinActivity instance, ThemeColors2 themeProvider) {
    instance.themeProvider = themeProvider;
  }

  public static void injectThemeHelper(AuthPinActivity instance, ThemedActivityHelper themeHelper) {
    instance.themeHelper = themeHelper;
  }

  public static void injectViewModelFactory(AuthPinActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
