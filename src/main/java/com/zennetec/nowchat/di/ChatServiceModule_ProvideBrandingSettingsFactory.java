/*
 * Supplies the stored BrandingSettings by resolving BrandingSettingsDao and reading through
 * ChatServiceModule.provideBrandingSettings. Each get() calls the DAO's get() again instead of
 * reusing an earlier result.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.BrandingSettings;
import com.zennetec.nowchat.repo.BrandingSettingsDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides BrandingSettings through ChatServiceModule.provideBrandingSettings.
 */
public final class ChatServiceModule_ProvideBrandingSettingsFactory implements Factory<BrandingSettings> {
  private final Provider<BrandingSettingsDao> brandingSettingsDaoProvider;

  public ChatServiceModule_ProvideBrandingSettingsFactory(Provider<BrandingSettingsDao> brandingSettingsDaoProvider) {
    this.brandingSettingsDaoProvider = brandingSettingsDaoProvider;
  }

  @Override
  public BrandingSettings get() {
    return provideBrandingSettings(brandingSettingsDaoProvider.get());
  }

  public static ChatServiceModule_ProvideBrandingSettingsFactory create(Provider<BrandingSettingsDao> brandingSettingsDaoProvider) {
    return new ChatServiceModule_ProvideBrandingSettingsFactory(brandingSettingsDaoProvider);
  }

  public static BrandingSettings provideBrandingSettings(BrandingSettingsDao brandingSettingsDao) {
    // No null check: the Kotlin method is declared nullable, so null reaches the injection site
    // whenever the DAO returns null.
    return ChatServiceModule.provideBrandingSettings(brandingSettingsDao);
  }
}
