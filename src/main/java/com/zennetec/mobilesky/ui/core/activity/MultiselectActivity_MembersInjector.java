/*
 * Sets the four dependency fields of a MultiselectActivity. Three providers are resolved once in
 * injectMembers. The DurationLabels provider is stored as a Provider, so the activity resolves it
 * only when it sets the header and can handle a null result there.
 */
package com.zennetec.mobilesky.ui.core.activity;

import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.properties.DurationLabels;
import app.theme.ThemeColors2;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MultiselectActivity_MembersInjector implements MembersInjector<MultiselectActivity> {
  private final Provider<SecurityPolicy> securityPolicyProvider;

  private final Provider<DurationLabels> settingsProvider;

  private final Provider<ThemeColors2> viewModelProvider;

  private final Provider<ThemedActivityHelper> themeHelperProvider;

  /**
   * Every parameter type differs, so a swapped argument fails to compile instead of injecting the
   * wrong object.
   */
  public MultiselectActivity_MembersInjector(Provider<SecurityPolicy> securityPolicyProvider,
        Provider<DurationLabels> settingsProvider,
        Provider<ThemeColors2> viewModelProvider,
        Provider<ThemedActivityHelper> themeHelperProvider) {
    this.securityPolicyProvider = securityPolicyProvider;
    this.settingsProvider = settingsProvider;
    this.viewModelProvider = viewModelProvider;
    this.themeHelperProvider = themeHelperProvider;
  }

  @Override
  public void injectMembers(MultiselectActivity instance) {
    injectSecurityPolicy(instance, securityPolicyProvider.get());
    // Passes the provider itself, not its value, matching the Provider-typed field.
    injectSettingsProvider(instance, settingsProvider);
    injectViewModel(instance, viewModelProvider.get());
    injectThemeHelper(instance, themeHelperProvider.get());
  }

  /**
   * Each static inject method assigns one package-private field on the activity directly.
   */
  public static void injectSecurityPolicy(MultiselectActivity instance,
      SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }

  public static void injectSettingsProvider(MultiselectActivity instance,
      Provider<DurationLabels> settingsProvider) {
    instance.settingsProvider = settingsProvider;
  }

  public static void injectViewModel(MultiselectActivity instance, ThemeColors2 viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectThemeHelper(MultiselectActivity instance,
      ThemedActivityHelper themeHelper) {
    instance.themeHelper = themeHelper;
  }
}
