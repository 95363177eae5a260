/*
 * Supplies a java.net CookieManager built by ApplicationModule.getCookieManager from the NowChat
 * instance. get() pulls NowChat from its provider on each call and routes it through the static
 * getCookieManager, which callers already holding a NowChat can use directly.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.NowChat;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.net.CookieManager;
import javax.inject.Provider;

/**
 * Provides CookieManager through ApplicationModule.getCookieManager.
 */
public final class ApplicationModule_GetCookieManagerFactory implements Factory<CookieManager> {
  private final Provider<NowChat> nowChatProvider;

  public ApplicationModule_GetCookieManagerFactory(Provider<NowChat> nowChatProvider) {
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public CookieManager get() {
    return getCookieManager(nowChatProvider.get());
  }

  public static ApplicationModule_GetCookieManagerFactory create(Provider<NowChat> nowChatProvider) {
    return new ApplicationModule_GetCookieManagerFactory(nowChatProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null, so no null
   * CookieManager is handed out.
   */
  public static CookieManager getCookieManager(NowChat nowChat) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.getCookieManager(nowChat));
  }
}
