/*
 * Builds ThemingManager objects for dependency injection, with one provider per constructor
 * argument. get() passes the branding-settings and theme-colors providers through without calling
 * them, so ThemingManager gets the providers themselves and can ask them for values later. The
 * context and color helper are resolved once per get(). create() is the static way to wrap a set
 * of providers, and newInstance() is the plain constructor call that get() goes through.
 */
package com.zennetec.nowchat.network;

import android.content.Context;
import com.zennetec.nowchat.helpers.ColorHelper;
import com.zennetec.nowchat.ui.models.ThemeColors;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new ThemingManager from what the providers return.
 */
public final class ThemingManager_Factory implements Factory<ThemingManager> {
  /**
   * Handed to ThemingManager as a provider rather than a value, so get() never calls it.
   */
  private final Provider<BrandingSettings> brandingSettingsProviderProvider;

  private final Provider<ThemeColors> customThemeColorsProviderProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ColorHelper> colorHelperProvider;

  public ThemingManager_Factory(Provider<BrandingSettings> brandingSettingsProviderProvider, Provider<ThemeColors> customThemeColorsProviderProvider, Provider<Context> contextProvider, Provider<ColorHelper> colorHelperProvider) {
    this.brandingSettingsProviderProvider = brandingSettingsProviderProvider;
    this.customThemeColorsProviderProvider = customThemeColorsProviderProvider;
    this.contextProvider = contextProvider;
    this.colorHelperProvider = colorHelperProvider;
  }

  @Override
  public ThemingManager get() {
    // Only contextProvider and colorHelperProvider are called here, once each, and every call of
    // get() yields a new ThemingManager.
    ThemingManager instance = newInstance(brandingSettingsProviderProvider, customThemeColorsProviderProvider, contextProvider.get(), colorHelperProvider.get());
    return instance;
  }

  public static ThemingManager_Factory create(Provider<BrandingSettings> brandingSettingsProviderProvider, Provider<ThemeColors> customThemeColorsProviderProvider, Provider<Context> contextProvider, Provider<ColorHelper> colorHelperProvider) {
    return new ThemingManager_Factory(brandingSettingsProviderProvider, customThemeColorsProviderProvider, contextProvider, colorHelperProvider);
  }

  public static ThemingManager newInstance(Provider<BrandingSettings> brandingSettingsProvider, Provider<ThemeColors> customThemeColorsProvider, Context context, ColorHelper colorHelper) {
    return new ThemingManager(brandingSettingsProvider, customThemeColorsProvider, context, colorHelper);
  }
}
