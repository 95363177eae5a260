/*
 * Hands out ThemeColors built by ApplicationModule.provideCustomThemeColors from the NowChat
 * instance, which get() pulls from its provider on each call before calling the static method.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.ui.models.ThemeColors;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides ThemeColors through ApplicationModule.provideCustomThemeColors.
 */
public final class ApplicationModule_ProvideCustomThemeColorsFactory implements Factory<ThemeColors> {
  private final Provider<NowChat> nowChatProvider;

  public ApplicationModule_ProvideCustomThemeColorsFactory(Provider<NowChat> nowChatProvider) {
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public ThemeColors get() {
    return provideCustomThemeColors(nowChatProvider.get());
  }

  public static ApplicationModule_ProvideCustomThemeColorsFactory create(Provider<NowChat> nowChatProvider) {
    return new ApplicationModule_ProvideCustomThemeColorsFactory(nowChatProvider);
  }

  /**
   * Unlike the factories beside it, no null check wraps this call, so whatever the module returns,
   * null included, goes straight back to the caller.
   */
  public static ThemeColors provideCustomThemeColors(NowChat nowChat) {
    return ApplicationModule.provideCustomThemeColors(nowChat);
  }
}
