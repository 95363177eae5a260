/*
 * Builds LinkLauncher objects for Dagger from a URL helper provider and a NowChat provider. Each
 * get() asks both providers and passes the values to newInstance, which calls the constructor;
 * nothing is cached.
 */
package com.zennetec.nowchat.utilities;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.helpers.UrlUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new LinkLauncher from what the providers return.
 */
public final class LinkLauncher_Factory implements Factory<LinkLauncher> {
  private final Provider<UrlUtils> urlUtilsProvider;

  private final Provider<NowChat> nowChatProvider;

  public LinkLauncher_Factory(Provider<UrlUtils> urlUtilsProvider, Provider<NowChat> nowChatProvider) {
    this.urlUtilsProvider = urlUtilsProvider;
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public LinkLauncher get() {
    // URL helper is asked before NowChat; if either get() throws, no launcher is built.
    LinkLauncher instance = newInstance(urlUtilsProvider.get(), nowChatProvider.get());
    return instance;
  }

  public static LinkLauncher_Factory create(Provider<UrlUtils> urlUtilsProvider, Provider<NowChat> nowChatProvider) {
    return new LinkLauncher_Factory(urlUtilsProvider, nowChatProvider);
  }

  public static LinkLauncher newInstance(UrlUtils urlUtils, NowChat nowChat) {
    return new LinkLauncher(urlUtils, nowChat);
  }
}
