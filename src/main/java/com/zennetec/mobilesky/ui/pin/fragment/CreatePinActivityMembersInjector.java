package com.zennetec.mobilesky.ui.pin.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;

import app.theme.ThemeColors2;
import dagger.MembersInjector;

@SuppressWarnings("value={\"unchecked\", \"KotlinInternalInJava\"}")
public final class CreatePinActivityMembersInjector implements MembersInjector<CreatePinActivity> {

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
