package com.zennetec.nowchat.repo;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.network.AuthManager;
import com.zennetec.nowchat.network.PlatformService;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new UnreadMessageCountRepo from what the providers return.
 */
public final class UnreadMessageCountRepo_Factory implements Factory<UnreadMessageCountRepo> {
  private final Provider<PlatformService> platformServiceProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<NowChat> nowChatProvider;

  public UnreadMessageCountRepo_Factory(Provider<PlatformService> platformServiceProvider, Provider<AuthManager> authManagerProvider, Provider<NowChat> nowChatProvider) {
    this.platformServiceProvider = platformServiceProvider;
    this.authManagerProvider = authManagerProvider;
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public UnreadMessageCountRepo get() {
    UnreadMessageCountRepo instance = newInstance(DoubleCheck.lazy(platformServiceProvider), DoubleCheck.lazy(authManagerProvider), nowChatProvider.get());
    return instance;
  }

  public static UnreadMessageCountRepo_Factory create(Provider<PlatformService> platformServiceProvider, Provider<AuthManager> authManagerProvider, Provider<NowChat> nowChatProvider) {
    return new UnreadMessageCountRepo_Factory(platformServiceProvider, authManagerProvider, nowChatProvider);
  }

  public static UnreadMessageCountRepo newInstance(Lazy<PlatformService> platformService, Lazy<AuthManager> authManager, NowChat nowChat) {
    return new UnreadMessageCountRepo(platformService, authManager, nowChat);
  }
}
