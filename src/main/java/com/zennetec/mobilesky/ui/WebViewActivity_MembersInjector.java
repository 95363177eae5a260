package com.zennetec.mobilesky.ui;

import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;
import snackbar.SnackbarPresenter;
import dagger.MembersInjector;

/**
 * Static setters that write directly into WebViewActivity fields. Those fields must stay
 * package-visible under the same names and types.
 */
public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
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
