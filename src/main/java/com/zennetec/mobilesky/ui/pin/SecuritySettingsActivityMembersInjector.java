package com.zennetec.mobilesky.ui.pin;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;

import app.theme.ThemeColors2;
import dagger.MembersInjector;

/**
 * Field setters for SecuritySettingsActivity. securityPolicy and viewModelFactory must be set
 * before onMAMCreate, which dereferences both.
 */
public final class SecuritySettingsActivityMembersInjector implements MembersInjector<SecuritySettingsActivity> {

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
    instance.themeHelper = themedActivityHelper;
  }

  public static void injectViewModelFactory(SecuritySettingsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
