package com.zennetec.mobilesky.ui.core.activity;

import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.properties.DurationLabels;
import app.theme.ThemeColors2;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static setters that write straight into MultiselectActivity fields, which must therefore stay
 * package-visible under these names and types.
 */
public final class MultiselectActivity_MembersInjector implements MembersInjector<MultiselectActivity> {
  public static void injectSecurityPolicy(MultiselectActivity instance,
      SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }

  /**
   * Stores the wrapper itself. onMAMCreate calls get() on it and allows a null result.
   */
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
