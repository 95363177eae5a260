package com.zennetec.mobilesky.ui.pin.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;

import app.theme.ThemeColors2;
import dagger.MembersInjector;

@SuppressWarnings("value={\"unchecked\", \"KotlinInternalInJava\"}")
public final class AuthPinActivityMembersInjector implements MembersInjector<AuthPinActivity> {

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

  /**
   * setUpViewModel passes this to ViewModelProvider, so it must be set before onMAMCreate.
   */
  public static void injectViewModelFactory(AuthPinActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
