/*
 * Sets the three dependency fields of a WebViewActivity. The constructor or create keeps one
 * Provider for each field, and injectMembers resolves them in order and passes each value to a
 * static inject method that assigns the field directly.
 */
package com.zennetec.mobilesky.ui;

import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;
import snackbar.SnackbarPresenter;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<SnackbarPresenter> navigatorProvider;
  private final Provider<SecurityPolicy> securityPolicyProvider;
  private final Provider<ThemedActivityHelper> themeHelperProvider;

  public WebViewActivity_MembersInjector(Provider<SnackbarPresenter> navigatorProvider, Provider<SecurityPolicy> securityPolicyProvider, Provider<ThemedActivityHelper> themeHelperProvider) {
    this.navigatorProvider = navigatorProvider;
    this.securityPolicyProvider = securityPolicyProvider;
    this.themeHelperProvider = themeHelperProvider;
  }

  public static MembersInjector<WebViewActivity> create(Provider<SnackbarPresenter> navigatorProvider, Provider<SecurityPolicy> securityPolicyProvider, Provider<ThemedActivityHelper> themeHelperProvider) {
    return new WebViewActivity_MembersInjector(navigatorProvider, securityPolicyProvider, themeHelperProvider);
  }

  /**
   * Every call resolves all three providers again, so a provider that builds new objects gives
   * each injected activity its own instances.
   */
  @Override
  public void injectMembers(WebViewActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectSecurityPolicy(instance, securityPolicyProvider.get());
    injectThemeHelper(instance, themeHelperProvider.get());
  }

  /**
   * injectNavigator writes the SnackbarPresenter into eventTracker, and injectThemeHelper writes
   * themedActivityHelper. The target fields must stay visible within this package.
   */
  public static void injectNavigator(WebViewActivity instance, SnackbarPresenter eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectSecurityPolicy(WebViewActivity instance,
      SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }

  public static void injectThemeHelper(WebViewActivity instance,
      ThemedActivityHelper themedActivityHelper) {
    instance.themedActivityHelper = themedActivityHelper;
  }
}
