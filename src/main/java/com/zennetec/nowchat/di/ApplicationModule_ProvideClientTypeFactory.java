/*
 * Yields a String from ApplicationModule.provideClientType, fed by the NowChat instance. Each
 * get() asks the provider for NowChat first, then runs the static provideClientType with it.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.NowChat;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides String through ApplicationModule.provideClientType.
 */
public final class ApplicationModule_ProvideClientTypeFactory implements Factory<String> {
  private final Provider<NowChat> nowChatProvider;

  public ApplicationModule_ProvideClientTypeFactory(Provider<NowChat> nowChatProvider) {
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public String get() {
    return provideClientType(nowChatProvider.get());
  }

  public static ApplicationModule_ProvideClientTypeFactory create(Provider<NowChat> nowChatProvider) {
    return new ApplicationModule_ProvideClientTypeFactory(nowChatProvider);
  }

  /**
   * A null String from the module is rejected here with a NullPointerException rather than
   * injected.
   */
  public static String provideClientType(NowChat nowChat) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.provideClientType(nowChat));
  }
}
